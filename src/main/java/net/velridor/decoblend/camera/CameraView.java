/*
 * Shows a live camera preview on a SurfaceView and takes pictures from it. The surface callbacks
 * drive the camera's life. Creation opens the camera with the id in mCameraId and attaches the
 * surface. A size change runs setCameraParameters to pick 4:3 sizes and restart the preview, and
 * destruction stops and releases the camera. switchCameraFacing reopens another camera while one
 * is open, and mButtonListener focuses, shoots and hands the JPEG bytes to CameraSaveTask.
 */
package net.velridor.decoblend.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import net.velridor.decoblend.task.CameraSaveTask;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CameraView extends SurfaceView {
	/**
	 * Null until the surface is created, and null again after release or a failed open; callers
	 * check it before use.
	 */
	Camera mCamera;
	Context mContext;
	private SurfaceHolder mHolder;
	/**
	 * Set on the first tap so that further taps are ignored.
	 */
	boolean isProgress = false;
	/**
	 * Passed to CameraSaveTask with each picture; changed through setSquare.
	 */
	boolean mSquare = false;
	/**
	 * Id given to Camera.open and Camera.getCameraInfo; starts at 0.
	 */
	int mCameraId = 0;

	public CameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CameraView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Stops the preview, picks 4:3 preview and picture sizes from those the camera supports,
	 * applies them with a 90 degree display rotation and restarts the preview. It does nothing
	 * while no camera is open. Ratios are compared after rounding to two decimals, so 640x480
	 * (1.333 becomes 1.33) matches while 1920x1080 (1.78) does not.
	 */
	final void setCameraParameters(int w, int h) {

		if (mCamera != null) {
			mCamera.stopPreview();

			Camera.Parameters camParams = mCamera.getParameters();

			// 4:3比率セット
			double standardRatio = new BigDecimal(String.valueOf(4/(double)3)).setScale(2, RoundingMode.HALF_UP).doubleValue();

			List<Camera.Size> previewSizes = camParams.getSupportedPreviewSizes();
			if ( previewSizes != null ) {
				// Matching sizes are packed at the front and cnt counts them; rows past cnt are
				// never read.
				int[][] recordSize = new int[previewSizes.size()][2];
				int cnt=0;
				for ( Camera.Size curSize : previewSizes ) {
					double currentRatio = curSize.width / (double)curSize.height;
					currentRatio = new BigDecimal(String.valueOf(currentRatio)).setScale(2, RoundingMode.HALF_UP).doubleValue();
					if(currentRatio == standardRatio) {
						recordSize[cnt][0] = curSize.width;
						recordSize[cnt][1] = curSize.height;
						cnt++;
					}
				}
				if (cnt > 0) {
					// The first two widths show whether the list runs up or down. The last match
					// is taken when ascending and the first when descending, so for widths 640,
					// 1280, 1600 the size 1600 wide is chosen.
					if (cnt > 1) {
						// 大きさを比較
						if (recordSize[0][0] < recordSize[1][0]) {
							// 大きい解像度でプレビュー
							camParams.setPreviewSize( recordSize[cnt-1][0] , recordSize[cnt-1][1] );
						}
						else {
							// 大きい解像度でプレビュー
							camParams.setPreviewSize( recordSize[0][0] , recordSize[0][1] );
						}
					}
					else {
						// A single match is used as is; with no match the preview size stays
						// unchanged.
						camParams.setPreviewSize( recordSize[0][0] , recordSize[0][1] );
					}
				}
			}
			
			List<Camera.Size> pictureSizes = camParams.getSupportedPictureSizes();
			if ( pictureSizes != null ) {
				int[][] recordSize = new int[pictureSizes.size()][2];
				int cnt=0;
				for ( Camera.Size curSize : pictureSizes ) {
					double currentRatio = curSize.width / (double)curSize.height;
					currentRatio = new BigDecimal(String.valueOf(currentRatio)).setScale(2, RoundingMode.HALF_UP).doubleValue();
					if(currentRatio == standardRatio) {
						recordSize[cnt][0] = curSize.width;
						recordSize[cnt][1] = curSize.height;
						cnt++;
					}
				}
				if (cnt > 0) {
					if (cnt > 1) {
						// 大きさを比較
						if (recordSize[0][0] > recordSize[1][0]) {
							// A descending list is reversed through tmpSize, so widths 2048, 1600,
							// 640 become 640, 1600, 2048.
							int[][] tmpSize = new int[cnt][2];

							// 小さい順に並べ替え
							int num = cnt-1;
							for (int i=0; i<cnt; i++) {
								tmpSize[num][0] = recordSize[i][0];
								tmpSize[num][1] = recordSize[i][1];
								num--;
							}
							for (int i=0; i<cnt; i++) {
								recordSize[i][0] = tmpSize[i][0];
								recordSize[i][1] = tmpSize[i][1];
							}
						}
						// Takes the first entry of the ascending list whose width exceeds 4, so
						// 640, 1600, 2048 yields the 640-wide size.
						for (int i=0; i<cnt; i++) {
							if(recordSize[i][0] > 4) {
								camParams.setPictureSize( recordSize[i][0] , recordSize[i][1] );
								break;
							}
						}
					}
					else {
						// With no match at all the picture size stays unchanged.
						camParams.setPictureSize( recordSize[0][0] , recordSize[0][1] );
					}
				}
			}
			// Rotates the on-screen preview by 90 degrees clockwise.
			mCamera.setDisplayOrientation(90);

			try {
				mCamera.setParameters(camParams);
			} catch (Exception e) {
				// If the camera rejects the chosen sizes, its current parameters are read back and
				// set again, and the preview still restarts.
				camParams = mCamera.getParameters();
				mCamera.setParameters(camParams);
			}
			
			mCamera.startPreview();
		}
	}

	public boolean getSquare() {
		return mSquare;
	}

	public void init(Context context) {
		mContext = context;
		mHolder = getHolder();
		mHolder.addCallback(mSurfaceListener);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	public void setSquare(boolean flag) {
		mSquare = flag;
	}
	
	/**
	 * Only acts while a camera is already open; before that, the call does nothing and the new id
	 * is not stored.
	 */
	public void switchCameraFacing(int newCameraFacing) {
		if(mCamera != null) {
			mCameraId = newCameraFacing;

			// カメラ解放
			if (mCamera != null)
			{
				mCamera.stopPreview();
				// The old camera must be released before Camera.open can take another one.
				mCamera.release();
				mCamera = null;
			}

			// カメラ初期化
			mCamera = Camera.open(mCameraId);
			try {
				mCamera.setPreviewDisplay(mHolder);
			} catch (IOException e) {
				// A failure to attach the surface is only logged, and configuration continues.
				e.printStackTrace();
			}

			// カメラパラメータ設定
			setCameraParameters(0, 0);

			
			mCamera.startPreview();
		}
	}

	/**
	 * Ties the camera to the surface: it is opened on create, configured on change and released on
	 * destroy.
	 */
	private SurfaceHolder.Callback mSurfaceListener = new SurfaceHolder.Callback() {
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			// Follows surfaceCreated, so the newly opened camera gets its sizes and preview here.
			setCameraParameters(width, height);
		}

		public void surfaceCreated(SurfaceHolder holder) {
			try {

				// カメラ初期化
				mCamera = Camera.open(mCameraId);
				mCamera.setPreviewDisplay(holder);


			} catch (Exception e) {
				// If opening or attaching fails, any opened camera is released and mCamera is left
				// null, so later calls skip it.
				if (mCamera != null) {
					mCamera.stopPreview();
					mCamera.setPreviewCallback(null);
					mCamera.release();
					mCamera = null;
				}
			}
		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			if (mCamera != null) {
				mCamera.stopPreview();
				// The preview callback is cleared before release, and mCamera is nulled so the
				// released object is never reused.
				mCamera.setPreviewCallback(null);
				mCamera.release();
				mCamera = null;
			}
		}
	};

	/**
	 * Shutter button handler: it focuses, then takes a picture whether or not focus succeeded.
	 */
	public View.OnClickListener mButtonListener = new View.OnClickListener() {
		public void onClick(View v) {
			if(!isProgress) {
				isProgress = true;
				if (mCamera != null) {
					mCamera.autoFocus( new Camera.AutoFocusCallback()
					{
						public void onAutoFocus( boolean success, Camera camera )
						{
							// The shutter and raw callbacks are empty; only the third callback,
							// for JPEG data, uses its bytes.
							camera.takePicture( new Camera.ShutterCallback()
							{
								
								public void onShutter() {
								}
							}, new Camera.PictureCallback() {
								
								@Override
								public void onPictureTaken(byte[] data, Camera camera) {
								}
							}, new Camera.PictureCallback() {
								
								@Override
								public void onPictureTaken(byte[] data, Camera camera) {
									Camera.CameraInfo info =
									        new Camera.CameraInfo();
									// The sensor orientation of the current camera goes to the
									// save task along with the bytes.
									Camera.getCameraInfo(mCameraId, info);
									int degrees = info.orientation;

									String state = Environment.getExternalStorageState();
									// A picture is saved only when external storage is mounted;
									// otherwise the data is dropped.
									if(Environment.MEDIA_MOUNTED.equals(state)) {
										new CameraSaveTask(mContext,data,mSquare,mCameraId,degrees).execute();
									}
								}
							});
						}
					} );
				}
			}
		}
	};

}
