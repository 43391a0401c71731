// Stand-in (stubs/, see README): replaces what cannot be had here.
package com.zennerix.warcar.message;

/**
 * Stand-in for the maker's framework alert message.
 */
public class Message {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
