/*
 * Static file helpers for a storage source. FileType.getFileType sorts a file by the MIME type
 * that Android's MimeTypeMap gives for its extension. The duration, display name and isVideo
 * helpers all use that sort. Other helpers read a video's duration metadata, add up sizes
 * recursively while skipping symlinked folders, and rename files or create directories, throwing
 * on failure. The only shared state is the static retriever that getVideoDurationMillis reuses;
 * getVideoDuration creates and releases its own.
 */
package com.gallavo.torrentplayer.dashboard.data.repository.source.mem;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class FileUtils
{
	/**
	 * Reused by every getVideoDurationMillis call, and each call resets its data source.
	 */
	public static MediaMetadataRetriever retriever = new MediaMetadataRetriever();


	public static boolean isSymlink(File file) throws IOException
	{
		// Only the parent is made canonical, so links higher up the path don't count. If the file
		// itself is a link, its canonical path differs from its absolute path.
		File normalized = file.getParent() == null ? file : new File(file.getParentFile().getCanonicalFile(),file.getName());
		return !normalized.getCanonicalFile().equals(normalized.getAbsoluteFile());
	}

	public static boolean isVisible(File file)
	{
		return file.exists() && !file.isHidden();
	}

	public static File[] listVisibleFiles(File file)
	{
		// Unreadable folders give null, and listFiles also gives null when the file is not a
		// directory.
		if(!file.canRead())return null;
		File[] files = file.listFiles(FileUtils::isVisible);
		return files;
	}

	public static String getVideoDuration(File file)
	{
		// Non-video files return null without creating a retriever.
		if(FileType.getFileType(file) != FileType.VIDEO)return null;

		String formattedDuration;
		try{
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(file.getPath());
			String durationAsString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			retriever.release();

			// The metadata is in milliseconds. A missing value is null, which parseLong rejects,
			// and the catch turns that into a null result.
			long duration = Long.parseLong(durationAsString);
			// Example: 3725000 ms is 3725 s, which gives seconds 5, minutes 62 % 60 = 2 and hours
			// 1, so the result is "01:02:05".
			long seconds = duration / 1000 % 60;
			long minutes = duration / 1000 / 60 % 60;
			long hours = duration / 1000 / 60 / 60 % 24;

			// Under an hour the hours field is dropped, so 125000 ms gives "02:05".
			if(hours == 0)
				formattedDuration = String.format(Locale.getDefault(),"%02d:%02d",minutes,seconds);
			else
				formattedDuration = String.format(Locale.getDefault(),"%02d:%02d:%02d",hours,minutes,seconds);
		}
		catch (Exception e)
		{
			formattedDuration = null;
		}

		return formattedDuration;
	}

	public static long getVideoDurationMillis(File file)
	{
		// Non-video files and any failure both return 0.
		if(FileType.getFileType(file) != FileType.VIDEO)return 0;

		long duration;
		try{
			retriever.setDataSource(file.getPath());
			String durationAsString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			duration = Long.parseLong(durationAsString);
		}
		catch (Exception e)
		{
			duration = 0;
		}

		return duration;
	}

	public static String getExtension(String docName)
	{
		// Returns the text after the last dot, or an empty string: "a.b.mkv" gives "mkv" and
		// ".nomedia" gives "nomedia".
		String extension = docName.contains(".") ? docName.substring(docName.lastIndexOf(".") + 1) : "";
		return extension;
	}

	//storage
	public static File getSecondaryStorage()
	{
		// The path comes from the SECONDARY_STORAGE environment variable, and the result is null
		// when that variable is unset.
		String secondaryStorage = System.getenv("SECONDARY_STORAGE");
		File storage = secondaryStorage!=null ? new File(secondaryStorage):null;

		return storage;
	}

	public static File getExternalStorage()
	{
		return android.os.Environment.getExternalStorageDirectory();
	}

	public static String getMimeType(File file)
	{
		String extension = getExtension(file.getName());

		String type = null;
		MimeTypeMap mime = MimeTypeMap.getSingleton();
		// Unknown or empty extensions give null, which getFileType maps to MISC_FILE.
		type = mime.getMimeTypeFromExtension(extension);

		return type;
	}

	public static String getDisplayName(File file)
	{
		String displayName = null;
		// Directories and MISC_FILE entries keep their full name, and every other type loses its
		// extension, so "song.mp3" shows as "song".
		switch (FileType.getFileType(file))
		{
			case DIRECTORY:
			case MISC_FILE:
				displayName =  file.getName();
				break;
			case VIDEO:
			case AUDIO:
			case IMAGE:
			case DOC:
			case PPT:
			case XLS:
			case PDF:
			case TXT:
			case ZIP:
			default:
				displayName =  removeExtension(file.getName());
				break;
		}
		return displayName;
	}

	public static enum FileType
	{
		DIRECTORY() {
			@Override
			public String value()
			{
				return "directory";
			}
		},

		MISC_FILE() {
			@Override
			public String value()
			{
				return "misc";
			}
		},

		AUDIO() {
			@Override
			public String value()
			{
				return "audio";
			}
		},

		IMAGE() {
			@Override
			public String value()
			{
				return "image";
			}
		},

		VIDEO() {
			@Override
			public String value()
			{
				return "video";
			}
		},

		DOC() {
			@Override
			public String value()
			{
				return "doc";
			}
		},

		PPT() {
			@Override
			public String value()
			{
				return "";
			}
		},

		XLS() {
			@Override
			public String value()
			{
				return "";
			}
		},

		PDF() {
			@Override
			public String value()
			{
				return "pdf";
			}
		},

		TXT() {
			@Override
			public String value()
			{
				return "txt";
			}
		},

		ZIP() {
			@Override
			public String value()
			{
				return "zip";
			}
		};

		public abstract String value();

		public static FileType getFileType(File file)
		{
			// The directory test comes first, so a folder named "x.mp4" is DIRECTORY, not VIDEO.
			if (file.isDirectory())
				return DIRECTORY;

			String mimeType = getMimeType(file);
			if (mimeType == null)
				return MISC_FILE;

			// The prefix checks run in order and the first match wins. application/ogg counts as
			// AUDIO even though it starts with "application".
			if (mimeType.startsWith("audio"))
				return AUDIO;

			if (mimeType.startsWith("image"))
				return IMAGE;

			if (mimeType.startsWith("video"))
				return VIDEO;

			if (mimeType.startsWith("application/ogg"))
				return AUDIO;

			if (mimeType.startsWith("application/msword"))
				return DOC;
			if (mimeType.startsWith("application/vnd.ms-word"))
				return DOC;
			if (mimeType.startsWith("application/vnd.openxmlformats-officedocument.wordprocessingml"))
				return DOC;

			if (mimeType.startsWith("application/vnd.ms-powerpoint"))
				return PPT;
			if (mimeType.startsWith("application/vnd.openxmlformats-officedocument.presentationml"))
				return PPT;

			if (mimeType.startsWith("application/vnd.ms-excel"))
				return XLS;
			if (mimeType.startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml"))
				return XLS;

			if (mimeType.startsWith("application/pdf"))
				return PDF;

			if (mimeType.startsWith("text"))
				return TXT;

			if (mimeType.startsWith("application/zip"))
				return ZIP;

			// Known MIME types that match none of the prefixes above fall back to MISC_FILE.
			return MISC_FILE;
		}
	}

	public static boolean isRootStorage(File file)
	{
		boolean isRootPath = false;
		// A null file counts as a root, as does an exact path match with primary or secondary
		// storage. File.equals compares paths, not canonical files.
		if(file == null
				|| file.equals(getExternalStorage())
				|| file.equals(getSecondaryStorage()))
			isRootPath = true;

		return isRootPath;
	}

	public static boolean isVideo(File file)
	{
		boolean isVideo = FileType.getFileType(file) == FileType.VIDEO? true:false;

		return isVideo;
	}

	public static String removeExtension(String name)
	{
		String filename = null;
		int lastIndex = name.lastIndexOf(".");
		if(lastIndex != -1)
			filename = name.substring(0, lastIndex);
		else filename = name;

		return filename;
	}

	public static File renameWithSuffix(File file, String suffix) throws Exception
	{
		String ext = getExtension(file.getName());
		// The suffix replaces the whole base name and only the extension is kept, so "clip.mp4"
		// with suffix "b" becomes "b.mp4" in the same folder.
		String name = !ext.isEmpty() ? suffix+"."+ext : suffix;

		File newFile = new File(file.getParent(), name);
		// renameTo reports failure by returning false, which is turned into an exception here.
		boolean success = file.renameTo(newFile);
		if(!success)
			throw new Exception(String.format("Error renaming %s", file.getName()));

		return newFile;
	}

	public static File createDirectory(File file, String dirName) throws Exception
	{
		File dir = new File(file, dirName);

		// mkdirs also creates missing parents. It returns false both when the directory already
		// exists and when creation fails, and the branches below tell the two apart.
		boolean successful = dir.mkdirs();
		if (successful)
		{
		}
		else if (dir.exists())
		{
			throw new Exception(String.format("%s already exists", dirName));
		}
		else
		{
			throw new Exception(String.format("Error creating %s", dirName));
		}

		return dir;
	}

	public static long getSize(File file)
	{
		long size = 0;
		// Null gives 0, the same as an unreadable or symlinked folder.
		if(file == null) return size;

		// A file adds its length, and anything else is walked as a directory.
		if(file.isFile())
		{
			size += file.length();
		}
		else
		{
			boolean isSymlink = false;
			try
			{
				isSymlink = FileUtils.isSymlink(file);
			}
			catch (IOException e)
			{
				e.printStackTrace();
				return size;
			}

			// Symlinked folders are skipped, so a link back to an ancestor can't make the
			// recursion loop.
			if (isSymlink)
				return size;

			File[] files = file.listFiles();
			// listFiles gives null for a missing path or on an I/O error, and that counts as size
			// 0.
			if(files == null) return size;

			for(File f : files)
			{
				// Recursively count the size
				size += getSize(f);
			}
		}

		return size;
	}
}
