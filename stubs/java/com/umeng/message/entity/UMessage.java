/*
 * Plain stand-in for Umeng push's UMessage (the Umeng push service is not rebuilt): a push
 * message's fields that this project reads.
 */
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public int builder_id;
}
