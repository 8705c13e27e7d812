/*
 * Starts the Spring Boot application and imports FeiShuAlarm as a bean. The feishu.webhook-url
 * property is published as a String bean so that FeiShuAlarm's constructor can receive it by
 * injection.
 */
package com.tormeria.server;

import com.tormeria.server.logback.fs.FeiShuAlarm;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

@SpringBootApplication
@Import(FeiShuAlarm.class)
public class ServerApplication {
    public static void main(String[] args) {
        SpringApplication.run(ServerApplication.class, args);
    }

    /**
     * 飞书机器人 webhook 地址, handed to FeiShuAlarm's Spring constructor
     */
    @Bean
    public String webHookUrl(@Value("${feishu.webhook-url}") String webHookUrl) {
        return webHookUrl;
    }
}
