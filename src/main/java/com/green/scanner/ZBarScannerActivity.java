/*
 * Runs a full-screen camera preview with an overlay layout on top and reads barcodes from its
 * frames. The camera is opened in onResume and released in onPause. The preview starts only once
 * both the camera and the surface exist, whichever comes last: surfaceCreated starts it if the
 * camera is open, and onResume calls surfaceCreated itself when the surface already exists. Frames
 * arrive through onPreviewFrame until one decodes, which sets the result and finishes the
 * activity.
 */
package com.green.scanner;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.green.R;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans with the rear camera: each preview frame (NV21) is read with ZXing, and the first code
 * found is returned as "SCAN_RESULT" with ZBar's symbol number as "SCAN_RESULT_TYPE".
 * Without a camera it returns RESULT_CANCELED with "ERROR_INFO".
 */
public class ZBarScannerActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

	/**
	 * ZBar's symbol numbers of the formats read; 64 is a QR code.
	 */
	private static final Map<BarcodeFormat, Integer> ZBAR_TYPES = new EnumMap<BarcodeFormat, Integer>(BarcodeFormat.class);

	static {
		ZBAR_TYPES.put(BarcodeFormat.EAN_8, 8);
		ZBAR_TYPES.put(BarcodeFormat.UPC_E, 9);
		ZBAR_TYPES.put(BarcodeFormat.UPC_A, 12);
		ZBAR_TYPES.put(BarcodeFormat.EAN_13, 13);
		ZBAR_TYPES.put(BarcodeFormat.ITF, 25);
		ZBAR_TYPES.put(BarcodeFormat.RSS_14, 34);
		ZBAR_TYPES.put(BarcodeFormat.RSS_EXPANDED, 35);
		ZBAR_TYPES.put(BarcodeFormat.CODABAR, 38);
		ZBAR_TYPES.put(BarcodeFormat.CODE_39, 39);
		ZBAR_TYPES.put(BarcodeFormat.PDF_417, 57);
		ZBAR_TYPES.put(BarcodeFormat.QR_CODE, 64);
		ZBAR_TYPES.put(BarcodeFormat.CODE_93, 93);
		ZBAR_TYPES.put(BarcodeFormat.CODE_128, 128);
	}

	/**
	 * One reader is reused for every frame. Its hints are set once in onCreate, and its decoding
	 * state is cleared after each attempt.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private SurfaceView preview;
	private Camera camera;
	private boolean hasSurface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Only the formats in ZBAR_TYPES are tried, so any decoded format has an entry there when
		// the result is built.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, ZBAR_TYPES.keySet());
		reader.setHints(hints);

		preview = new SurfaceView(this);
		preview.getHolder().addCallback(this);
		FrameLayout root = new FrameLayout(this);
		root.addView(preview);
		// The overlay is inflated into the same FrameLayout after the SurfaceView, so it is drawn
		// over the preview.
		getLayoutInflater().inflate(R.layout.layout_zbar_overlay, root);
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = openRearCamera();
		if(camera == null) {
			setResult(RESULT_CANCELED, new Intent().putExtra("ERROR_INFO", "Rear Facing Camera Unavailable"));
			finish();
			return;
		}
		camera.setPreviewCallback(this);
		// When the surface survived the pause, no new surfaceCreated arrives, so it is called here
		// to start the preview on the newly opened camera.
		if(hasSurface) {
			surfaceCreated(preview.getHolder());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(camera != null) {
			// The callback is removed before release, so no frame is handed over for a camera that
			// is gone.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private static Camera openRearCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Takes the first rear-facing camera in index order. With none, or when it can't be
		// opened, the null sends onResume down the cancel path.
		for(int i=0; i<Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if(info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				try {
					return Camera.open(i);
				} catch(RuntimeException e) {
					return null;
				}
			}
		}
		return null;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 begins with a width×height luminance plane, which is all this source reads. The
		// whole frame is the crop area, not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
		Result result;
		try {
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch(ReaderException e) {
			// No code in this frame: the preview keeps running and the next frame is tried.
			return;
		} finally {
			// Runs on both paths, so state from this frame doesn't carry into the next decode.
			reader.reset();
		}
		// Stops further frames from reaching this method once a result has been found.
		camera.setPreviewCallback(null);
		Intent intent = new Intent();
		intent.putExtra("SCAN_RESULT", result.getText());
		// For example, a QR code reading "ABC" returns "ABC" with type 64.
		intent.putExtra("SCAN_RESULT_TYPE", ZBAR_TYPES.get(result.getBarcodeFormat()).intValue());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Recorded even without a camera, so a later onResume knows it can start the preview at
		// once.
		hasSurface = true;
		if(camera == null)
			return;
		try {
			// An IOException here is swallowed, leaving the screen without a preview and with no
			// result set.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch(IOException e) {
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// From now on, onResume waits for the next surfaceCreated instead of starting the preview
		// itself.
		hasSurface = false;
	}
}
