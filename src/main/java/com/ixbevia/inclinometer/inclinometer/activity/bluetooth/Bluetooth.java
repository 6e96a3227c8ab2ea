package com.ixbevia.inclinometer.inclinometer.activity.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The one link to the inclinometer probe that every screen shares. A screen registers its handler
 * with setHandler; the connected socket reaches it as message 0 and each read from the probe as
 * message 1 (a fresh array of just the bytes read). A null connectedThread means not connected.
 */
public class Bluetooth {
    public static ConnectedThread connectedThread;
    private static Handler handler;

    /**
     * The latest handler wins: the reader thread looks it up each time it sends.
     */
    public static void setHandler(Handler mHandler) {
        handler = mHandler;
    }

    /**
     * Hands a connected socket to the registered screen, which builds connectedThread from it. With
     * no screen registered the thread is built here.
     */
    static void connected(BluetoothSocket socket) {
        if (handler != null) {
            handler.obtainMessage(0, socket).sendToTarget();
        } else {
            connectedThread = new ConnectedThread(socket);
        }
    }

    public static void disconnect() {
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    public static class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private InputStream inputStream;
        private OutputStream outputStream;

        public ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            try {
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            while (!isInterrupted()) {
                try {
                    int bytes = inputStream.read(buffer);
                    if (bytes < 0) {
                        break;
                    }
                    Handler current = handler;
                    if (current != null) {
                        current.obtainMessage(1, bytes, -1, Arrays.copyOf(buffer, bytes)).sendToTarget();
                    }
                } catch (IOException e) {
                    break;
                }
            }
        }

        public void write(String command) {
            try {
                outputStream.write(command.getBytes());
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        void cancel() {
            interrupt();
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
