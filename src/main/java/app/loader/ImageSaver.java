package app.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImageSaver {
	/**
	 * Created eagerly; the one instance holds the JPEG format and quality 70 used by saveBitmap.
	 */
	private final static ImageSaver instance = new ImageSaver();
	private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
	private int quality = 70;

	private ImageSaver() {

	}

	public static ImageSaver getInstance() {
		return instance;
	}

	/**
	 * Returns only a path and creates no file. Returns null when the folder is missing and cannot
	 * be made.
	 */
	public static File createImageFile(Activity context) {
		// folder for the saved images
		File mediaStorageDir = new File(Environment
				.getExternalStorageDirectory()
				+ "/Android/data/"
				+ context.getApplicationContext().getPackageName()
				+ "/Files");

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()
				&& !mediaStorageDir.mkdirs())
			return null;

		String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
		// Milliseconds follow the minute stamp with no separator, so two calls in the same
		// millisecond give the same name.
		timeStamp += System.currentTimeMillis();
		String imageFileName = "PRIME_" + timeStamp + ".jpg";
		return new File(mediaStorageDir.getPath() + File.separator
				+ imageFileName);


	}

	/**
	 * Save the bitmap
	 * 
	 * @param bitmap Bitmap to save
	 * @param outputFile File to use when saving the file
	 * @return true if the save is a success otherwise false
	 */
	public final boolean saveBitmap(Bitmap bitmap, File outputFile) {

		FileOutputStream outputStream = null;
		boolean savedSuccess = true;

		// A null file, which createImageFile can return, counts as failure.
		if (outputFile == null)
			return false;

		try {
			outputStream = new FileOutputStream(outputFile);

			savedSuccess = bitmap.compress(format, quality, outputStream);
			outputStream.close();
		} catch (FileNotFoundException e) {
			savedSuccess = false;
			e.getMessage();
		} catch (IOException e) {
			savedSuccess = false;
			e.getMessage();
		}

		return savedSuccess;
	}
}
