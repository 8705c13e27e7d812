/*
 * Account row returned by list queries: ids, login name, user and mobile.
 */
package com.tormeria.common.pojo.systemauthVo;

import lombok.Data;

@Data
public class AccountResVo {
    private String accountId, accountNo, loginName, userId, relatedMobileNumber;
}
