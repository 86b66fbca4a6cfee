package com.belrafen.cinema.pad.support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * The network between the device and the server, where film transfers can hang: once installed
 * (before the app builds its HTTP clients), the device's HTTP goes through a local relay that
 * passes everything on unchanged unless a {@link Stall} is in place. A stall stops each ranged
 * transfer of a film file after its first bytes until it is released, as a hanging connection
 * would.
 */
public final class FilmNetwork {

    private static ServerSocket relay;
    private static volatile Stall stall;

    private FilmNetwork() {
    }

    /** Routes the device's HTTP through the relay, for the HTTP clients built from now on. */
    public static synchronized void install() {
        if (relay != null) {
            return;
        }
        try {
            relay = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread acceptor = new Thread(FilmNetwork::accept, "film-network");
        acceptor.setDaemon(true);
        acceptor.start();
        ProxySelector direct = ProxySelector.getDefault();
        Proxy viaRelay = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", relay.getLocalPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "http".equals(uri.getScheme()) ? Collections.singletonList(viaRelay) : direct.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                direct.connectFailed(uri, address, e);
            }
        });
    }

    /** From now on, ranged film transfers pass this many bytes of each answer, then hang until released. */
    public static Stall stall(int passBytes) {
        stall = new Stall(passBytes);
        return stall;
    }

    /** A hanging film connection; closing it (or {@link #release()}) lets the transfers go on. */
    public static final class Stall implements AutoCloseable {
        final int passBytes;
        final CountDownLatch released = new CountDownLatch(1);

        Stall(int passBytes) {
            this.passBytes = passBytes;
        }

        public void release() {
            released.countDown();
            if (stall == this) {
                stall = null;
            }
        }

        @Override
        public void close() {
            release();
        }
    }

    private static void accept() {
        while (true) {
            try {
                Socket client = relay.accept();
                Thread t = new Thread(() -> serve(client), "film-network-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Relays the requests of one device connection, each over a fresh server connection. */
    private static void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            String head;
            while ((head = readHead(in)) != null) {
                String[] lines = head.split("\r\n");
                String[] requestLine = lines[0].split(" ");
                URI target = URI.create(requestLine[1]);
                StringBuilder forward = new StringBuilder(requestLine[0]).append(' ').append(target.getRawPath())
                        .append(target.getRawQuery() == null ? "" : "?" + target.getRawQuery()).append(' ').append(requestLine[2]).append("\r\n");
                int bodyLength = 0;
                boolean ranged = false;
                for (int i = 1; i < lines.length; i++) {
                    String lower = lines[i].toLowerCase(Locale.ROOT);
                    if (lower.startsWith("proxy-connection:") || lower.startsWith("connection:")) {
                        continue;
                    }
                    if (lower.startsWith("content-length:")) {
                        bodyLength = Integer.parseInt(lines[i].substring(15).trim());
                    }
                    ranged |= lower.startsWith("range:");
                    forward.append(lines[i]).append("\r\n");
                }
                forward.append("Connection: close\r\n\r\n");
                Stall hang = ranged && target.getRawPath().startsWith("/media/video/") ? stall : null;
                try (Socket upstream = new Socket(target.getHost(), target.getPort())) {
                    OutputStream up = upstream.getOutputStream();
                    up.write(forward.toString().getBytes(StandardCharsets.ISO_8859_1));
                    up.write(in.readNBytes(bodyLength));
                    up.flush();
                    InputStream down = upstream.getInputStream();
                    byte[] buf = new byte[1024];
                    int passed = 0;
                    int n;
                    while ((n = down.read(buf)) != -1) {
                        int first = hang == null ? n : Math.max(0, Math.min(n, hang.passBytes - passed));
                        out.write(buf, 0, first);
                        out.flush();
                        if (first < n) {
                            hang.released.await();
                            hang = null;
                            out.write(buf, first, n - first);
                            out.flush();
                        }
                        passed += n;
                    }
                }
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            // the device or the server closed the connection
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while ((b = in.read()) != -1) {
            head.write(b);
            matched = (b == '\r' || b == '\n') ? matched + 1 : 0;
            if (matched == 4) {
                return head.toString(StandardCharsets.ISO_8859_1).trim();
            }
        }
        return null;
    }
}
