package unnamed;

import app.TarjamahMidlet;

import java.io.IOException;
import java.io.InterruptedIOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.AlertType;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class SmsSender implements Runnable {
    TarjamahMidlet midlet;
    String phone;
    String message;
    String confirmText;

    public SmsSender(String targetNo, String textKirim,
                     String confirmText, TarjamahMidlet midlet) {


        this.phone = targetNo;
        this.midlet = midlet;
        this.message = textKirim;
        this.confirmText = confirmText;
    }

    public void run() {
        try {
            String dest = "sms://" + phone;
            System.out.println(dest);
            MessageConnection msgConnection = (MessageConnection) Connector.open(dest);

            // Failures after the connection is open get an alert here, and the finally block
            // closes the connection on every path.
            try {
                TextMessage textMessage =
                        (TextMessage) msgConnection.newMessage("text");
                textMessage.setPayloadText(message);
                msgConnection.send(textMessage);
                if (confirmText != null && confirmText.length() > 0)
                    midlet.showAlert("Sending SMS", AlertType.CONFIRMATION, confirmText);
            } catch (InterruptedIOException e) {
                midlet.showAlert("Sending SMS", AlertType.ERROR, "Kirim pesan gagal, " +
                        "cek sinyal dan pulsa!");
                e.printStackTrace();
            } catch (IOException e) {
                midlet.showAlert("Sending SMS", AlertType.ERROR, "Kirim pesan gagal, " +
                        "cek sinyal dan pulsa!");
                e.printStackTrace();
            } catch (Exception e) {
                midlet.showAlert("Sending SMS", AlertType.ERROR, "Kirim pesan gagal, " +
                        "cek sinyal dan pulsa!");
                e.printStackTrace();
            } finally {
                try {
                    msgConnection.close();
                } catch (IOException ignored) {
                }
            }
        } catch (InterruptedIOException e) {
            midlet.showAlert("Sending SMS", AlertType.ERROR, "Kirim pesan gagal, " +
                    "cek sinyal dan pulsa!");
            e.printStackTrace();
        } catch (IOException e) {
            midlet.showAlert("Sending SMS", AlertType.ERROR, "Kirim pesan gagal, " +
                    "cek sinyal dan pulsa!");
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            midlet.showAlert("Sending SMS", AlertType.ERROR, "Kirim pesan gagal, " +
                    "cek sinyal dan pulsa!");
            e.printStackTrace();
        }
    }
}
