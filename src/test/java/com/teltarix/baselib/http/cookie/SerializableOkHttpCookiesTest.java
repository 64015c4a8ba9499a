/*
 * Checks that wrapping an OkHttp Cookie in SerializableOkHttpCookies, writing it with Java
 * serialisation and reading it back returns an equal cookie, for three kinds of cookie in turn.
 */
package com.teltarix.baselib.http.cookie;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import okhttp3.Cookie;

import static org.junit.Assert.assertEquals;

public class SerializableOkHttpCookiesTest {

    /** A stored cookie reads back equal: host-only with its flags, for a whole domain, or for the session. */
    @Test
    public void cookieSurvivesSerialisation() throws Exception {
        // A fixed expiry in epoch milliseconds makes the first two cookies persistent; the third,
        // built without expiresAt, is a session cookie.
        long expires = 4102444800000L;
        Cookie hostOnly = new Cookie.Builder().name("sid").value("abc").expiresAt(expires)
                .hostOnlyDomain("example.com").path("/api").secure().httpOnly().build();
        Cookie domain = new Cookie.Builder().name("lang").value("zh").expiresAt(expires)
                .domain("example.com").build();
        Cookie session = new Cookie.Builder().name("tmp").value("1").domain("example.com").build();
        for (Cookie cookie : new Cookie[]{hostOnly, domain, session}) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(new SerializableOkHttpCookies(cookie));
            }
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            // Cookie.equals compares every attribute, including expiry and the host-only, secure
            // and httpOnly flags, so any field lost in the round trip fails here.
            assertEquals(cookie, ((SerializableOkHttpCookies) in.readObject()).getCookies());
        }
    }
}
