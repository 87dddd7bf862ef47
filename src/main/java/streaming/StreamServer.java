/*
 * serve hands each request to serveStream and then adds DLNA headers and a MIME type, chosen by
 * the extension of the file path that the response carries as its ETag. serveStream finds the file
 * from the torrent and file query parameters through the shared engine, which startStreaming must
 * set before the server starts. Depending on the Range, If-Range and If-None-Match headers it
 * answers 206, 416, 304 or 200. A missing file gives 404, and any other failure while building the
 * response gives 403.
 */
package streaming;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import torrent.TorrentEngine;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.Status;

/**
 * HTTP server that streams a file from a torrent at /stream?torrent=<hash>&file=<index>, with
 * single byte-range support and DLNA headers chosen by the streamed file's extension.
 */
public class StreamServer extends NanoHTTPD {

	public static final String TAG = "c";
	/**
	 * Keys match exactly, so an upper-case extension such as MP4 gets no DLNA headers. The map is
	 * static and shared by every server instance.
	 */
	public static HashMap<String, DlnaMediaInfo> mimeTypes = new HashMap<String, DlnaMediaInfo>();

	static {
		mimeTypes.put("mp4", new DlnaMediaInfo("mp4", "video/mp4", "DLNA.ORG_PN=AVC_MP4_BL_L3L_SD_AAC;DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000", "Streaming"));
		mimeTypes.put("avi", new DlnaMediaInfo("avi", "video/x-msvideo", "DLNA.ORG_PN=AVC_MP4_BL_L3L_SD_AAC;DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000", "Streaming"));
		mimeTypes.put("mkv", new DlnaMediaInfo("mkv", "video/x-matroska", "DLNA.ORG_PN=AVC_MKV_MP_HD_AC3;DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000", "Streaming"));
	}

	/**
	 * Null until startStreaming runs; while it is null, every request gets 404.
	 */
	public TorrentEngine engine;

	public StreamServer(String ipAddress, int port) {
		super(ipAddress, port);
	}

	@Override
	public Response serve(IHTTPSession session) {
		Response r = serveStream(session);

		// The extension comes from the file path carried in the ETag header. With no dot,
		// lastIndexOf gives -1, so the whole path becomes the extension and the lookup simply misses.
		String path = r.getHeader("ETag");
		String ext = path == null ? "" : path.substring(path.lastIndexOf('.') + 1);

		// Error responses carry no ETag, so ext is empty and they get no DLNA headers.
		DlnaMediaInfo mime = mimeTypes.get(ext);

		if (mime != null)
			mime.applyHeaders(r);
		return r;
	}

	@Override
	public void stop() {
		super.stop();
		new StringBuilder().append("Stop ").append(TAG);
	}

	public Response serveStream(IHTTPSession session) {
		if (engine == null) {
			return newFixedLengthResponse(Status.NOT_FOUND, "", "");
		}

		if (!session.getUri().equals("/stream")) {
			return newFixedLengthResponse(Status.BAD_REQUEST, "", "");
		}

		Map<String, List<String>> params = session.getParameters();
		if (params.size() < 2) {
			return newFixedLengthResponse(Status.BAD_REQUEST, "", "");
		}

		String torrentHash = params.get("torrent").get(0);

		TorrentFile tf;
		// A bad index, a failing lookup or a missing file parameter all give 404.
		try {
			int index = Integer.parseInt(params.get("file").get(0));
			tf = engine.getTorrentFile(torrentHash, index);

			if (tf == null) {
				return newFixedLengthResponse(Status.NOT_FOUND,
						"", "");
			}
		} catch (Exception e) {
			return newFixedLengthResponse(Status.NOT_FOUND, "", "");
		}
		Map<String, String> headers = session.getHeaders();
		Response response;

		try {
			String localFilePath = tf.path;

			// Support (simple) skipping:
			long startFrom = 0;
			// -1 means the range is open-ended; it is replaced by the last byte index further
			// down.
			long endAt = -1;
			String range = headers.get("range");
			if (range != null) {
				if (range.startsWith("bytes=")) {
					range = range.substring("bytes=".length());
					int minus = range.indexOf('-');
					try {
						// A suffix range such as "bytes=-500" (minus at 0) asks for the last 500
						// bytes, so it starts that far before the end.
						if (minus == 0) {
							// With a length of 1000, "bytes=-500" starts at 500, while
							// "bytes=-1500" is clamped to 0. endAt stays -1, so the range runs to
							// the end.
							startFrom = Math.max(0, tf.length - Long.parseLong(range.substring(1)));
						} else if (minus > 0) {
							// For "bytes=100-", startFrom is set before the empty end fails to
							// parse, so the NumberFormatException keeps 100 as the start and the
							// range stays open-ended. Any other malformed number leaves the range
							// starting at 0.
							startFrom = Long.parseLong(range.substring(0, minus));
							endAt = Long.parseLong(range.substring(minus + 1));
						}
					} catch (NumberFormatException ignored) {
					}
				}
			}

			// get if-range header. If present, it must match etag or else we
			// should ignore the range request
			String ifRange = headers.get("if-range");
			// The file path serves as the ETag, so If-Range is compared against the path.
			boolean headerIfRangeMissingOrMatching = ifRange == null
					|| localFilePath.equals(ifRange);

			String ifNoneMatch = headers.get("if-none-match");
			boolean headerIfNoneMatchPresentAndMatching = ifNoneMatch != null
					&& ("*".equals(ifNoneMatch) || ifNoneMatch
							.equals(localFilePath));

			// Change return code and add Content-Range header when skipping is
			// requested
			if (headerIfRangeMissingOrMatching && range != null
					&& startFrom >= 0 && startFrom < tf.length) {
				// Range header should match current etag or else we should
				// ignore it
				if (headerIfNoneMatchPresentAndMatching) {
					// A matching If-None-Match takes priority over a satisfiable range.
					response = newFixedLengthResponse(
							Status.NOT_MODIFIED,
							"application/octet-stream", "");
					response.addHeader("ETag", localFilePath);
				} else {
					if (endAt < 0) {
						endAt = tf.length - 1;
					}
					// For "bytes=100-199" this gives 100 bytes. A negative length, when the end
					// comes before the start, becomes 0.
					long newLen = endAt - startFrom + 1;
					if (newLen < 0) {
						newLen = 0;
					}

					final long dataLen = newLen;
					SeekableStream stream = engine.openStream(tf);

					// Skipping before the stream is handed over makes the body start at the
					// requested byte.
					stream.skip(startFrom);

					response = newFixedLengthResponse(
							Status.PARTIAL_CONTENT,
							"application/octet-stream", stream, dataLen);
					response.addHeader("Accept-Ranges", "bytes");
					response.addHeader("Content-Length", "" + dataLen);
					response.addHeader("Content-Range", "bytes " + startFrom + "-"
							+ endAt + "/" + tf.length);
					response.addHeader("ETag", localFilePath);
					response.addHeader("Content-Disposition", "inline; filename="
							+ tf.path);
				}
			} else {

				// A start at or past the end, for example 1000 in a file of 1000 bytes, gets 416
				// with the total size.
				if (headerIfRangeMissingOrMatching && range != null
						&& startFrom >= tf.length) {
					// Requested Range Not Satisfiable
					response = newFixedLengthResponse(
							Status.RANGE_NOT_SATISFIABLE,
							"text/plain", "");
					response.addHeader("Content-Range", "bytes */" + tf.length);
					response.addHeader("ETag", localFilePath);
				} else {
					if (range == null && headerIfNoneMatchPresentAndMatching) {
						response = newFixedLengthResponse(
								Status.NOT_MODIFIED,
								"application/octet-stream", "");
						response.addHeader("ETag", localFilePath);
					} else if (!headerIfRangeMissingOrMatching
							&& headerIfNoneMatchPresentAndMatching) {
						response = newFixedLengthResponse(
								Status.NOT_MODIFIED,
								"application/octet-stream", "");
						response.addHeader("ETag", localFilePath);
					} else {

						// Any remaining case, including a range ignored because If-Range did not
						// match, sends the whole file with 200.
						final long dataLen = tf.length;
						SeekableStream fis = engine.openStream(tf);
						long fileLen = tf.length;

						response = newFixedLengthResponse(
								Status.OK,
								"application/octet-stream", fis, fileLen);
						response.addHeader("Accept-Ranges", "bytes");
						response.addHeader("Content-Length", "" + dataLen);
						response.addHeader("ETag", localFilePath);
						response.addHeader("Content-Disposition", "inline; filename="
								+ tf.path);
					}
				}
			}
		} catch (Throwable t) {
			Log.getStackTraceString(t);
			// Any Throwable here, including a failure to open or skip the stream, gives 403.
			response = newFixedLengthResponse(Status.FORBIDDEN, "text/plain",
							"Forbidden");
		}

		return response;
	}

	/**
	 * The engine is set before start() so that the first requests already find it.
	 */
	public void startStreaming(Context con) throws IOException {
		new StringBuilder().append("Start ").append(TAG);
		engine = TorrentEngine.getInstance(con);
		super.start();
	}

	/**
	 * Header values for one extension. The first constructor argument is not stored; mimeType
	 * takes the base MIME string.
	 */
	public static class DlnaMediaInfo {

		public final String mimeType;
		public final String dlnaProfile;
		public final String transferMode;

		public DlnaMediaInfo(String mime, String baseMime, String dlnaProfile, String _transferMode) {
			mimeType = baseMime;
			this.dlnaProfile = dlnaProfile;
			transferMode = _transferMode;
		}

		/**
		 * Replaces the response's MIME type, so a 304 or 416 for a known extension also gets the
		 * video type and DLNA headers, because those responses carry the ETag too. The same fixed
		 * header values are sent for every file.
		 */
		public void applyHeaders(Response res) {
			res.addHeader("contentFeatures.dlna.org", dlnaProfile);
			res.addHeader("TransferMode.DLNA.ORG", transferMode);
			res.addHeader("DAAP-Server", "iTunes/11.0.5 (OS X)");
			res.addHeader("Last-Modified", "2015-01-01T10:00:00Z");
			res.setMimeType(mimeType);
		}
	}
}
