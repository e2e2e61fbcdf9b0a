/*
 * Taps MainActivity's barcode button, runs ZBarScannerActivity on Robolectric's shadow camera with
 * synthetic frames, and feeds the scanner's result back to MainActivity to see what it opens.
 * Robolectric records the scanner request without starting it. So each test builds the scanner
 * from the recorded intent and hands results back through receiveResult.
 */
package com.green.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.green.R;
import com.green.activity.main.MainActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The barcode button of MainActivity, the scanner on Robolectric's camera, and the result back.
 */
@RunWith(RobolectricTestRunner.class)
public class ZBarScannerActivityTest {

	private MainActivity main;

	@Before
	public void openMainScreen() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no camera info, a scanner built now finds no rear camera; tests that need one add
		// it.
		ShadowCamera.clearCameraInfo();
	}

	private Intent tapBarcode(boolean hasCamera) {
		// The feature flag decides whether the tap launches the scanner or shows a notice. A null
		// return means nothing was started for a result.
		shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, hasCamera);
		main.findViewById(R.id.main_llay_btn_menu05).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		if(request == null)
			return null;
		assertEquals(5820, request.requestCode);
		return request.intent;
	}

	/** An NV21 frame of the camera's preview size with the code drawn by ZXing's writer in its middle. */
	private static byte[] frame(Camera camera, BarcodeFormat format, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 is a width×height luminance plane followed by interleaved chroma of half that size,
		// so 3/2 bytes per pixel in all.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		// 128 is neutral chroma. The luminance plane is then made all white, so a frame without a
		// format holds no code.
		Arrays.fill(nv21, (byte)128);
		Arrays.fill(nv21, 0, size.width * size.height, (byte)255);
		if(format != null) {
			// The code is drawn at 400 by 300 pixels and centred. Black modules become 0 in the
			// luminance plane only, which is all the scanner reads.
			BitMatrix code = new MultiFormatWriter().encode(text, format, 400, 300);
			int left = (size.width - code.getWidth()) / 2, top = (size.height - code.getHeight()) / 2;
			for(int y=0; y<code.getHeight(); y++)
				for(int x=0; x<code.getWidth(); x++)
					if(code.get(x, y))
						nv21[(top + y) * size.width + left + x] = 0;
		}
		return nv21;
	}

	private String scanAndOpen(BarcodeFormat format, String text, int zbarType) throws Exception {
		Camera.CameraInfo rear = new Camera.CameraInfo();
		rear.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Index 0 is registered as a rear camera so openRearCamera finds it; repeated calls
		// overwrite the same entry.
		ShadowCamera.addCameraInfo(0, rear);
		Intent request = tapBarcode(true);
		assertEquals(ZBarScannerActivity.class.getName(), request.getComponent().getClassName());

		ActivityController<ZBarScannerActivity> controller = Robolectric.buildActivity(ZBarScannerActivity.class, request).setup();
		ZBarScannerActivity scanner = controller.get();
		// The private field holds the shadow camera the scanner opened in onResume.
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		// A blank frame decodes to nothing, so the scanner must keep running.
		shadowOf(camera).invokePreviewCallback(frame(camera, null, null));
		assertFalse(scanner.isFinishing());

		shadowOf(camera).invokePreviewCallback(frame(camera, format, text));
		assertTrue(scanner.isFinishing());
		// Pausing must release the camera even though the scanner has already finished.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());

		Intent result = shadowOf(scanner).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
		assertEquals(text, result.getStringExtra("SCAN_RESULT"));
		assertEquals(zbarType, result.getIntExtra("SCAN_RESULT_TYPE", 0));

		// Hands the scanner's result to main, which then opens the barcode page.
		shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
		return shadowOf(main).getNextStartedActivity().getStringExtra("TARGET_URL");
	}

	@Test
	public void scannedCodeOpensBarcodePage() throws Exception {
		// QR codes give CodeClss=1 and EAN-13 gives 2. The scanned text is percent-escaped, so
		// "&CodeClss=2" inside it stays part of CodeText.
		assertEquals("http://localhost:8088/barcode?CodeClss=1&CodeText=ABC", scanAndOpen(BarcodeFormat.QR_CODE, "ABC", 64));
		assertEquals("http://localhost:8088/barcode?CodeClss=1&CodeText=A%20B%26CodeClss%3D2", scanAndOpen(BarcodeFormat.QR_CODE, "A B&CodeClss=2", 64));
		assertEquals("http://localhost:8088/barcode?CodeClss=2&CodeText=5901234123457", scanAndOpen(BarcodeFormat.EAN_13, "5901234123457", 13));
		assertTrue(main.isFinishing());
	}

	@Test
	public void withoutCameraFeatureTapShowsNotice() {
		assertNull(tapBarcode(false));
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals("Notice", shadowOf(dialog).getTitle().toString());
		assertEquals("Rear Facing Camera Unavailable", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void scannerWithoutCameraCancelsWithErrorThatMainShows() {
		Intent request = tapBarcode(true);
		ZBarScannerActivity scanner = Robolectric.buildActivity(ZBarScannerActivity.class, request).setup().get();
		assertTrue(scanner.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());

		// A canceled result without ERROR_INFO shows no dialog. The scanner's own result intent
		// carries the error, and main shows it under "Scan error" without finishing.
		shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, new Intent());
		assertNull(ShadowDialog.getLatestDialog());

		shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, shadowOf(scanner).getResultIntent());
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals("Scan error", shadowOf(dialog).getTitle().toString());
		assertEquals("Rear Facing Camera Unavailable", shadowOf(dialog).getMessage().toString());
		assertFalse(main.isFinishing());
	}
}
