/*
 * Carries the app code, status and active flag that filter account queries.
 */
package com.tormeria.common.pojo.query;

import lombok.Data;

@Data
public class UcAccountQuery {
    private String appCode;
    private Short status, isActive;
}
