/*
 * Implements FsAlarmService by handing each alarm text to a thread pool, where a task wraps it in
 * a text-type FeiShuMessage and prints it to standard output. The pool is either supplied by the
 * caller through the autowired constructor or created and initialized by the one-argument
 * constructor.
 */
package com.tormeria.server.logback.fs;

import com.alibaba.fastjson.JSONObject;
import com.tormeria.server.logback.TextMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

public class FeiShuAlarm implements FsAlarmService {
    private static final Logger log = LoggerFactory.getLogger(FeiShuAlarm.class);

    /**
     * 飞书机器人 webhook 地址
     */
    private String webHookUrl;
    /**
     * 线程池用于异步处理消息
     */
    private ThreadPoolTaskExecutor customThreadPool;

    public FeiShuAlarm() {
        this(null);
    }

    /**
     * Without Spring, the alarm gets its own pool of daemon threads.
     */
    public FeiShuAlarm(String webHookUrl) {
        // The two-argument constructor only stores the pool, so this path must configure and
        // initialize it before any alarm can call execute.
        this(webHookUrl, new ThreadPoolTaskExecutor());
        customThreadPool.setDaemon(true);
        customThreadPool.initialize();
    }

    @Autowired
    public FeiShuAlarm(String webHookUrl, ThreadPoolTaskExecutor customThreadPool) {
        this.webHookUrl = webHookUrl;
        this.customThreadPool = customThreadPool;
    }

    /**
     * 构建发送参数
     */
    private FeiShuMessage buildParam(String messageText) {


        FeiShuMessage message = new FeiShuMessage();
        message.setMsg_type("text");
        TextMessage textMessage = new TextMessage();
        textMessage.setText(messageText);
        // Round-tripping through a JSON string turns the TextMessage into a JSONObject, so content
        // holds a JSON object rather than the bean itself.
        message.setContent(JSONObject.parseObject(JSONObject.toJSONString(textMessage)));
        return message;
    }


    /**
     * 在线程池中异步构建告警消息并输出到控制台
     */
    @Override
    public boolean alarm(String messageText) {
        log.info("messageText={}", messageText);
        log.info("threadPoolExecutor={}", customThreadPool);
        // Building and printing happen on a pool thread, so the caller is not blocked and
        // exceptions there are only printed.
        customThreadPool.execute(() -> {
            try {

                System.out.println("发送http消息：" + buildParam(messageText));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // The result is true even if the queued task later fails.
        return true;
    }


}
