/*
 * Serves a one-page HTTP upload site from the phone so that a browser on the same WiFi can send a
 * TXT file, which becomes a local book. onInitView shows the phone's address and starts serve on a
 * background thread. serve accepts one connection at a time and passes it to handle, which parses
 * the request line and headers, reads a POST body and hands it to receive. receive cuts the file
 * out of the multipart body, writes it under Constant.PATH_TXT and imports it on the UI thread.
 * respond sends back the form page with a status message, and onDestroy closes serverSocket to end
 * the accept loop.
 */
package com.jallavik.pocketbook.activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavik.pocketbook.R;
import com.jallavik.pocketbook.base.BaseGodMvpActivity;
import com.jallavik.pocketbook.base.BasePresenter;
import com.jallavik.pocketbook.contant.Constant;
import com.jallavik.pocketbook.util.LocalBookUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * WiFi传书：在本机开一个网页，同一 WiFi 下的电脑用浏览器打开该地址上传 TXT，收到的书加入本地书籍
 */
public class WifiActivity extends BaseGodMvpActivity {
    /**
     * Listening port, also written into the address shown on screen.
     */
    private static final int PORT = 12345;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    ImageView iv_back;
    TextView tv_title;
    TextView tv_address;
    TextView tv_state;

    /**
     * Assigned on the server thread and closed from onDestroy on the main thread; closing it is
     * what stops the accept loop.
     */
    private ServerSocket serverSocket;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_state = (TextView) findViewById(R.id.tv_state);

        tv_title.setText("WiFi传书");
        iv_back.setVisibility(View.VISIBLE);

        // getIpAddress packs the IPv4 address with the first octet in the lowest byte and gives 0
        // when there is no connection, so 0 is treated as no WiFi.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager == null || wifiManager.getConnectionInfo() == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        // Without an address the server is never started and the page only shows the hint; the
        // back button still works because onEvent sets it separately.
        if (ip == 0) {
            tv_address.setText("请先连接WiFi");
            tv_state.setText("手机与电脑需连接同一WiFi");
            return;
        }
        tv_address.setText(String.format(Locale.US, "http://%d.%d.%d.%d:%d",
                ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff, PORT));
        tv_state.setText("在电脑浏览器中打开上面的地址，选择TXT文件上传；传书时请勿离开本页");
        // accept blocks, so the server runs off the main thread, and every screen update it makes
        // goes through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        }).start();
    }

    @Override
    protected void onEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Handles requests one after another on the calling thread. Each socket is closed in finally
     * whether handle returned or threw, and an IOException from one request is only logged, so the
     * loop keeps accepting.
     */
    private void serve() {
        try {
            serverSocket = new ServerSocket(PORT);
            while (!serverSocket.isClosed()) {
                Socket socket = serverSocket.accept();
                try {
                    handle(socket);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    socket.close();
                }
            }
        } catch (IOException e) {
            // After onDestroy closes the socket, accept throws but isClosed is true, so leaving
            // the page shows no error; failing to open the port leaves serverSocket null, and that
            // case is reported.
            if (serverSocket == null || !serverSocket.isClosed()) {
                showState("传书服务启动失败：" + e.getMessage());
            }
        }
    }

    /**
     * Header lines and body are read through the same buffered stream, so bytes already buffered
     * past the blank line are not lost before the body loop reads them.
     */
    private void handle(Socket socket) throws IOException {
        InputStream in = new BufferedInputStream(socket.getInputStream());
        String requestLine = readLine(in);
        // The connection ended before sending anything, so no response is written.
        if (requestLine == null) {
            return;
        }
        int contentLength = 0;
        String contentType = "";
        String line;
        // Headers end at the first empty line or at end of stream; names are compared in lower
        // case, and lines without a colon are skipped.
        while ((line = readLine(in)) != null && line.length() > 0) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String name = line.substring(0, colon).trim().toLowerCase(Locale.US);
            String value = line.substring(colon + 1).trim();
            if (name.equals("content-length")) {
                try {
                    contentLength = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    // A non-numeric or negative Content-Length drops the request without writing
                    // any response.
                    return;
                }
                if (contentLength < 0) {
                    return;
                }
            } else if (name.equals("content-type")) {
                contentType = value;
            }
        }
        String message = "";
        // Only POST bodies are read; any other method gets the form page with an empty message.
        if (requestLine.startsWith("POST")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read = 0;
            // Reads exactly contentLength bytes in chunks of at most 8192, so 20000 bytes arrive
            // as 8192, 8192 and 3616; an early end of stream keeps whatever arrived.
            while (read < contentLength) {
                int n = in.read(chunk, 0, Math.min(chunk.length, contentLength - read));
                if (n < 0) break;
                body.write(chunk, 0, n);
                read += n;
            }
            message = receive(body.toByteArray(), contentType);
        }
        respond(socket.getOutputStream(), message);
    }

    /**
     * 取出 multipart 中的文件，存为本地书籍
     */
    private String receive(byte[] body, String contentType) throws IOException {
        // The boundary is the text after boundary= with quotes removed, and the file content ends
        // at CRLF, two dashes and the boundary; boundary XYZ gives the delimiter \r\n--XYZ.
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return "上传失败：请用网页中的表单上传";
        }
        String boundary = contentType.substring(b + 9).replace("\"", "");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(UTF8);
        // ISO-8859-1 maps each byte to exactly one char, so indexes found in text are also byte
        // offsets into body.
        String text = new String(body, Charset.forName("ISO-8859-1"));
        int nameAt = text.indexOf("filename=\"");
        if (nameAt < 0) {
            return "上传失败：没有选择文件";
        }
        int nameEnd = text.indexOf('"', nameAt + 10);
        if (nameEnd < 0) {
            return "上传失败：文件不完整";
        }
        // The filename's raw bytes are decoded again as UTF-8 so that non-ASCII names come
        // through. Everything up to the last / or \ is then dropped, so C:\books\a.txt becomes
        // a.txt, and a name with neither stays whole.
        String fileName = new String(text.substring(nameAt + 10, nameEnd).getBytes(Charset.forName("ISO-8859-1")), UTF8);
        fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        if (!fileName.toLowerCase(Locale.US).endsWith(Constant.SUFFIX_TXT)) {
            return "上传失败：只支持TXT文件";
        }
        // Content starts after the blank line that ends the part headers; if there is none,
        // indexOf gives -1, start becomes 3, and the start < 4 test catches it.
        int start = text.indexOf("\r\n\r\n", nameEnd) + 4;
        // end is searched in the raw bytes from start, so the content is written byte for byte.
        int end = indexOf(body, delimiter, start);
        if (start < 4 || end < 0) {
            return "上传失败：文件不完整";
        }
        File dir = new File(Constant.PATH_TXT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A file that already has this name is overwritten.
        final File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(body, start, end - start);
        } finally {
            out.close();
        }
        final String received = fileName;
        // The import and the status text run on the UI thread, while the success message below
        // goes to the browser without waiting, so an import failure shows only on the phone.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LocalBookUtils.addLocalBook(WifiActivity.this, file);
                    tv_state.setText("已接收：" + received);
                } catch (IOException e) {
                    tv_state.setText("导入失败：" + e.getMessage());
                }
            }
        });
        return "《" + fileName + "》上传成功，已加入本地书籍";
    }

    /**
     * Content-Length counts UTF-8 bytes rather than chars, because the Chinese text takes several
     * bytes per char; Connection: close matches serve closing the socket after each reply.
     */
    private void respond(OutputStream out, String message) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>WiFi传书</title></head><body>"
                + "<h2>WiFi传书</h2><p>" + message + "</p>"
                + "<form method=\"post\" enctype=\"multipart/form-data\" action=\"/\">"
                + "<input type=\"file\" name=\"file\" accept=\".txt\"> <input type=\"submit\" value=\"上传\"></form>"
                + "</body></html>";
        byte[] bytes = html.getBytes(UTF8);
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(UTF8));
        out.write(bytes);
        out.flush();
    }

    /**
     * Ends a line at \n and drops every \r, decoding it as UTF-8. It returns null only when the
     * stream ended before any byte of the line, so a last line without \n is still returned.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), UTF8);
    }

    /**
     * Byte-by-byte search for pattern at or after from; returns -1 when it is not found, including
     * when fewer bytes than the pattern remain.
     */
    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Lets the server thread update tv_state, which may only be touched on the UI thread.
     */
    private void showState(final String state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_state.setText(state);
            }
        });
    }

    /**
     * Closing the server socket makes a blocked accept throw, which ends serve; if the server
     * never started, serverSocket is null and nothing is closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
