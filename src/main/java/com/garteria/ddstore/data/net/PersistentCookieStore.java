/*
 * Persists HTTP cookies in a private SharedPreferences file, one JSON string per cookie, and keeps
 * the live HttpCookie objects in an in-memory map under the same keys. The constructor loads every
 * saved entry once. After that, add, remove, removeAll and the expiry sweep change the map and the
 * preferences together, so the two stay in step. Keys have the form host|name|domain|path, and
 * host() reads the host back from a key. Every public method is synchronized on the store.
 */
package com.garteria.ddstore.data.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.garteria.ddstore.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * CookieStore kept in SharedPreferences, so cookies (session cookies included) survive a restart.
 * A cookie is filed under the host it came from plus its name, domain and path; it is returned
 * for that host and for any host its domain matches. Expired cookies are dropped when read.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String TAG = PersistentCookieStore.class.getSimpleName();

    private final SharedPreferences mPreferences;
    /**
     * Same keys as the preferences file; the value is the cookie built from, or saved as, that
     * entry.
     */
    private final Map<String, HttpCookie> mCookies = new HashMap<>();

    public PersistentCookieStore(Context context) {
        mPreferences = context.getSharedPreferences(getClass().getCanonicalName(), Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : mPreferences.getAll().entrySet()) {
            try {
                // A value that is not a String throws ClassCastException, a missing "name" throws
                // JSONException, and an invalid cookie name throws IllegalArgumentException; all
                // of them reach the catch below.
                JSONObject json = new JSONObject((String) entry.getValue());
                HttpCookie cookie = new HttpCookie(json.getString("name"), json.optString("value"));
                cookie.setDomain(json.optString("domain", null));
                cookie.setPath(json.optString("path", null));
                cookie.setSecure(json.optBoolean("secure"));
                cookie.setHttpOnly(json.optBoolean("httpOnly"));
                cookie.setVersion(json.optInt("version"));
                long expires = json.optLong("expires", -1);
                // Turns the saved absolute expiry back into a relative max age in units of
                // Constants.MILLIS_SECOND. A stored -1 stays a session cookie. An expiry already
                // in the past clamps to 0, which makes hasExpired true, so the next read sweeps
                // the cookie out.
                cookie.setMaxAge(expires < 0 ? -1 : Math.max(0, (expires - System.currentTimeMillis()) / Constants.MILLIS_SECOND));
                mCookies.put(entry.getKey(), cookie);
            } catch (JSONException | RuntimeException e) {
                Log.d(TAG, "dropped cookie " + entry.getKey() + ": " + e);
                // The unreadable entry is also deleted from the preferences so it is not parsed
                // again on the next launch.
                mPreferences.edit().remove(entry.getKey()).apply();
            }
        }
    }

    /**
     * Everything before the first '|' of a key, which is the host the cookie was added for.
     */
    private static String host(String key) {
        return key.substring(0, key.indexOf('|'));
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        // A null domain or path becomes the text "null" in the key. Because the key includes the
        // host, the same cookie received from two hosts is stored twice.
        String key = uri.getHost() + "|" + cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
        if (cookie.hasExpired()) {
            // A cookie sent already expired deletes the stored one.
            mCookies.remove(key);
            mPreferences.edit().remove(key).apply();
            return;
        }
        // Replaces any earlier cookie with the same host, name, domain and path.
        mCookies.put(key, cookie);
        try {
            // Saves an absolute time so the remaining life keeps shrinking across restarts. For
            // example, max age 60 saved at time T stores T + 60 * Constants.MILLIS_SECOND. Max age
            // -1 is saved as -1, so the cookie reloads as a session cookie.
            long expires = cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * Constants.MILLIS_SECOND;
            JSONObject json = new JSONObject().put("name", cookie.getName()).put("value", cookie.getValue())
                    .put("domain", cookie.getDomain()).put("path", cookie.getPath())
                    .put("secure", cookie.getSecure()).put("httpOnly", cookie.isHttpOnly())
                    .put("version", cookie.getVersion()).put("expires", expires);
            mPreferences.edit().putString(key, json.toString()).apply();
        } catch (JSONException e) {
            // The cookie is still in memory for this run but will be missing after a restart.
            Log.d(TAG, "add() not saved: " + e);
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        removeExpired();
        List<HttpCookie> cookies = new ArrayList<>();
        String host = uri.getHost();
        for (Map.Entry<String, HttpCookie> entry : mCookies.entrySet()) {
            HttpCookie cookie = entry.getValue();
            // A URI with no host gets no cookies. Otherwise a cookie is returned if it was added
            // for this host (case-insensitive) or its domain matches the host. The contains check
            // uses HttpCookie.equals (name, domain and path), so a cookie stored under several
            // hosts is returned once.
            if (host != null && (host.equalsIgnoreCase(host(entry.getKey()))
                    || HttpCookie.domainMatches(cookie.getDomain(), host)) && !cookies.contains(cookie)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        removeExpired();
        // The LinkedHashSet collapses equal cookies stored under different hosts into a single
        // entry.
        return new ArrayList<>(new LinkedHashSet<>(mCookies.values()));
    }

    @Override
    public synchronized List<URI> getURIs() {
        removeExpired();
        Set<URI> uris = new LinkedHashSet<>();
        for (String key : mCookies.keySet()) {
            // Each distinct host yields one URI, always with the http scheme whatever the scheme
            // of the original request.
            uris.add(URI.create("http://" + host(key)));
        }
        return new ArrayList<>(uris);
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        boolean removed = false;
        for (Iterator<Map.Entry<String, HttpCookie>> it = mCookies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, HttpCookie> entry = it.next();
            // A null uri removes every equal cookie under all hosts; otherwise only the entry for
            // that host goes. Each removed entry is also deleted from the preferences.
            if (entry.getValue().equals(cookie) && (uri == null || host(entry.getKey()).equalsIgnoreCase(uri.getHost()))) {
                it.remove();
                mPreferences.edit().remove(entry.getKey()).apply();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public synchronized boolean removeAll() {
        // True only if the memory map held anything. The preferences clear wipes this store's
        // whole file, including entries that failed to parse.
        boolean removed = !mCookies.isEmpty();
        mCookies.clear();
        mPreferences.edit().clear().apply();
        return removed;
    }

    /**
     * Deletes expired cookies from both the map and the preferences. It takes no lock itself and
     * is called only from synchronized methods, at the start of each read.
     */
    private void removeExpired() {
        for (Iterator<Map.Entry<String, HttpCookie>> it = mCookies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, HttpCookie> entry = it.next();
            if (entry.getValue().hasExpired()) {
                it.remove();
                mPreferences.edit().remove(entry.getKey()).apply();
            }
        }
    }
}
