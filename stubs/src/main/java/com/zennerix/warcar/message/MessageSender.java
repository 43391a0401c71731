// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.warcar.message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the maker's framework alert sender: the alert is written to the log.
 */
public class MessageSender {

    private static final Logger log = LoggerFactory.getLogger(MessageSender.class);

    public void send2(Message message) {
        log.warn("alert: {}", message.getContent());
    }
}
