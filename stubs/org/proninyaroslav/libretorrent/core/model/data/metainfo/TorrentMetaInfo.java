/*
 * Stand-in for LibreTorrent's TorrentMetaInfo (LibreTorrent is not served), also used by the
 * stand-in torrent session: the metadata of a torrent read from the bytes of a .torrent file
 * (BitTorrent v1, bencoded): name, info hash (SHA-1 of the bencoded info dictionary), files with
 * their sizes, piece length and piece hashes; and the info hash and name of a magnet link.
 * Nothing here touches the network.
 */
package org.proninyaroslav.libretorrent.core.model.data.metainfo;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TorrentMetaInfo {

    public String torrentName;
    /** Lower-case hex SHA-1 of the bencoded info dictionary. */
    public String sha1Hash;
    public long torrentSize;
    public int fileCount;
    /** The files in torrent order; a path starts with the torrent's folder for a multi-file torrent. */
    public ArrayList<BencodeFileItem> fileList = new ArrayList<>();
    public long pieceLength;
    /** Concatenated 20-byte SHA-1 hashes, one per piece. */
    public byte[] pieces;

    /** Reads the content of a .torrent file; throws IOException when it is not a valid one. */
    public TorrentMetaInfo(byte[] data) throws IOException {
        parse(data);
    }

    /** Paths of the files relative to the save folder, in torrent order. */
    public List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (BencodeFileItem file : fileList) paths.add(file.getPath());
        return Collections.unmodifiableList(paths);
    }

    public List<Long> lengths() {
        List<Long> lengths = new ArrayList<>();
        for (BencodeFileItem file : fileList) lengths.add(file.getSize());
        return Collections.unmodifiableList(lengths);
    }

    public int pieceCount() {
        return pieces.length / 20;
    }

    @SuppressWarnings("unchecked")
    private void parse(byte[] data) throws IOException {
        Decoder decoder = new Decoder(data);
        Object root = decoder.next();
        if (!(root instanceof Map) || decoder.infoStart < 0) {
            throw new IOException("not a torrent file: no info dictionary");
        }
        if (!(((Map<String, Object>) root).get("info") instanceof Map)) {
            throw new IOException("not a torrent file: info is no dictionary");
        }
        Map<String, Object> info = (Map<String, Object>) ((Map<String, Object>) root).get("info");
        String infoHash = sha1Hex(data, decoder.infoStart, decoder.infoEnd);

        String name = text(info.get("name"));
        // A torrent name, or any later file path part, that is empty, "." or "..", or holds a
        // slash, backslash or NUL makes this stub throw IOException and reject the whole torrent;
        // libtorrent, which the library's class reads torrents through, cleans up such path parts
        // when it loads a torrent instead of refusing it.
        if (name == null || !isSafeComponent(name)) throw new IOException("bad torrent name");
        Object pieceLength = info.get("piece length");
        Object pieces = info.get("pieces");
        if (!(pieceLength instanceof Long) || (Long) pieceLength <= 0
                || !(pieces instanceof byte[]) || ((byte[]) pieces).length % 20 != 0) {
            throw new IOException("bad piece layout");
        }

        Object files = info.get("files");
        if (files instanceof List) {
            // Multi-file torrent: the files live in a folder named after the torrent.
            for (Object item : (List<Object>) files) {
                if (!(item instanceof Map)) throw new IOException("bad file entry");
                Map<String, Object> file = (Map<String, Object>) item;
                Object length = file.get("length");
                Object path = file.get("path");
                if (!(length instanceof Long) || (Long) length < 0 || !(path instanceof List)
                        || ((List<Object>) path).isEmpty()) {
                    throw new IOException("bad file entry");
                }
                StringBuilder relative = new StringBuilder(name);
                for (Object component : (List<Object>) path) {
                    String part = text(component);
                    if (part == null || !isSafeComponent(part)) throw new IOException("unsafe file path");
                    relative.append(File.separatorChar).append(part);
                }
                fileList.add(new BencodeFileItem(relative.toString(), fileList.size(), (Long) length));
                torrentSize += (Long) length;
            }
        } else if (info.get("length") instanceof Long && (Long) info.get("length") >= 0) {
            torrentSize = (Long) info.get("length");
            fileList.add(new BencodeFileItem(name, 0, torrentSize));
        } else {
            throw new IOException("torrent lists no files");
        }

        torrentName = name;
        sha1Hash = infoHash;
        fileCount = fileList.size();
        this.pieceLength = (Long) pieceLength;
        this.pieces = (byte[]) pieces;
        long expectedPieces = (torrentSize + this.pieceLength - 1) / this.pieceLength;
        if (expectedPieces != pieceCount()) throw new IOException("piece count does not match the size");
    }

    /**
     * Reads the info hash and display name of a magnet link. Returns {hash, name}; name is null
     * when the link has no dn parameter.
     */
    public static String[] parseMagnet(String uri) throws IOException {
        if (uri == null || !uri.regionMatches(true, 0, "magnet:?", 0, 8)) {
            throw new IOException("not a magnet link");
        }
        String hash = null;
        String name = null;
        for (String param : uri.substring(8).split("&")) {
            int eq = param.indexOf('=');
            if (eq < 0) continue;
            String key = param.substring(0, eq);
            String value = decode(param.substring(eq + 1));
            if (key.equals("xt") && value.regionMatches(true, 0, "urn:btih:", 0, 9)) {
                hash = hashFromBtih(value.substring(9));
            } else if (key.equals("dn")) {
                name = value;
            }
        }
        if (hash == null) throw new IOException("magnet link has no BitTorrent info hash");
        return new String[]{hash, name};
    }

    private static String hashFromBtih(String value) {
        if (value.matches("[0-9a-fA-F]{40}")) return value.toLowerCase(Locale.ROOT);
        if (value.matches("[A-Za-z2-7]{32}")) {
            // Base32 form: 32 characters of 5 bits each give the 20 bytes of the hash.
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
            byte[] bytes = new byte[20];
            int buffer = 0;
            int bits = 0;
            int index = 0;
            for (char c : value.toUpperCase(Locale.ROOT).toCharArray()) {
                buffer = (buffer << 5) | alphabet.indexOf(c);
                bits += 5;
                if (bits >= 8) {
                    bits -= 8;
                    bytes[index++] = (byte) (buffer >> bits);
                }
            }
            return hex(bytes);
        }
        return null;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    private static boolean isSafeComponent(String part) {
        return !part.isEmpty() && !part.equals(".") && !part.equals("..")
                && part.indexOf('/') < 0 && part.indexOf('\\') < 0 && part.indexOf('\0') < 0;
    }

    private static String text(Object value) {
        return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : null;
    }

    static String sha1Hex(byte[] data, int from, int to) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(data, from, to - from);
            return hex(sha1.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) out.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        return out.toString();
    }

    /** Bencode reader that also notes where the top-level "info" value starts and ends. */
    private static final class Decoder {
        private final byte[] data;
        private int pos;
        private int depth;
        int infoStart = -1;
        int infoEnd = -1;

        Decoder(byte[] data) {
            this.data = data;
        }

        Object next() throws IOException {
            if (pos >= data.length) throw new IOException("truncated torrent data");
            byte b = data[pos];
            if (b == 'i') {
                pos++;
                try {
                    return Long.parseLong(readUntil('e'));
                } catch (NumberFormatException e) {
                    throw new IOException("bad integer", e);
                }
            }
            if (b == 'l') {
                pos++;
                depth++;
                List<Object> list = new ArrayList<>();
                while (peek() != 'e') list.add(next());
                pos++;
                depth--;
                return list;
            }
            if (b == 'd') {
                pos++;
                depth++;
                Map<String, Object> map = new LinkedHashMap<>();
                while (peek() != 'e') {
                    Object key = next();
                    if (!(key instanceof byte[])) throw new IOException("dictionary key is not a string");
                    String name = new String((byte[]) key, StandardCharsets.UTF_8);
                    int start = pos;
                    map.put(name, next());
                    if (depth == 1 && name.equals("info")) {
                        infoStart = start;
                        infoEnd = pos;
                    }
                }
                pos++;
                depth--;
                return map;
            }
            if (b >= '0' && b <= '9') {
                int length;
                try {
                    length = Integer.parseInt(readUntil(':'));
                } catch (NumberFormatException e) {
                    throw new IOException("bad string length", e);
                }
                if (length < 0 || length > data.length - pos) throw new IOException("truncated torrent data");
                byte[] bytes = new byte[length];
                System.arraycopy(data, pos, bytes, 0, length);
                pos += length;
                return bytes;
            }
            throw new IOException("bad bencode at " + pos);
        }

        private byte peek() throws IOException {
            if (pos >= data.length) throw new IOException("truncated torrent data");
            return data[pos];
        }

        private String readUntil(char end) throws IOException {
            int start = pos;
            while (peek() != end) pos++;
            String text = new String(data, start, pos - start, StandardCharsets.US_ASCII);
            pos++;
            return text;
        }
    }
}
