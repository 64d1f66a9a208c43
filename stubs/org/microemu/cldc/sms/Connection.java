/*
 * Stand-in for the phone's SMS network, in place of MicroEmulator's own "sms" protocol (whose
 * connection does nothing). MicroEmulator's Connector opens org.microemu.cldc.<protocol>.Connection,
 * so this class must come before microemu-jsr-120 on the class path. A sent message is appended
 * to the outbox file named by the system property "sms.outbox" (default "sms-outbox.txt") as one
 * line: the number, a tab, the text. An address that is not a phone number is refused.
 */
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
    private static final String PREFIX = "sms://";
    private String address;

    public javax.microedition.io.Connection open(String name) throws IOException {
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        return newMessage(type, address);
    }

    public Message newMessage(String type, String address) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException("only text messages: " + type);
        }
        Text message = new Text();
        message.setAddress(address);
        return message;
    }

    public int numberOfSegments(Message message) {
        String text = ((TextMessage) message).getPayloadText();
        return text == null ? 1 : text.length() / 160 + 1;
    }

    public Message receive() throws IOException {
        throw new IOException("this network delivers no messages");
    }

    public void send(Message message) throws IOException {
        String to = message.getAddress() == null ? "" : message.getAddress();
        String number = to.startsWith(PREFIX) ? to.substring(PREFIX.length()) : to;
        if (!number.matches("\\+?[0-9]+")) {
            throw new IOException("not a phone number: " + to);
        }
        Writer out = new OutputStreamWriter(
                new FileOutputStream(System.getProperty("sms.outbox", "sms-outbox.txt"), true), "UTF-8");
        try {
            out.write(number + "\t" + ((TextMessage) message).getPayloadText() + "\n");
        } finally {
            out.close();
        }
    }

    public void setMessageListener(MessageListener listener) throws IOException {
        throw new IOException("this network delivers no messages");
    }

    public void close() {
    }

    private static class Text implements TextMessage {
        private String address;
        private String payload;
        private final Date timestamp = new Date();

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return timestamp;
        }

        public String getPayloadText() {
            return payload;
        }

        public void setPayloadText(String text) {
            payload = text;
        }
    }
}
