/*
 * Alarm message with a msg_type tag and a JSON content object.
 */
package com.tormeria.server.logback.fs;

import com.alibaba.fastjson.JSONObject;
import lombok.Data;

@Data
public class FeiShuMessage {
    private String msg_type;
    private JSONObject content;
}
