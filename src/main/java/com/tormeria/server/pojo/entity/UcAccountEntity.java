/*
 * Stored account row: generated id, keys, contact details, app code and Short flags.
 */
package com.tormeria.server.pojo.entity;

import lombok.Data;

@Data
public class UcAccountEntity {
    private Long id;
    private String accountId, accountNo, loginName, relatedMobileNumber, email, userId, appCode;
    private Short userType, status, isActive;
}
