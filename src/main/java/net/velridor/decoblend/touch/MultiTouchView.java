/*
 * Shows a bitmap through an ImageView image matrix that the view drives itself. One-finger drags
 * move the image, two-finger drags move it and pinch-scale it between 1x and 5x, and public calls
 * can step the scale by 10% or step its rotation back by 90 degrees. setRange sets an optional
 * frame. With a frame, a touch anywhere starts a drag, and the image is snapped to the frame edges
 * on finger release, on button zoom and in setMatrix. Without one, a drag starts only inside a
 * circle around the image. One Matrix field is shared by all of these paths, while mode, oldDist,
 * previous and mid carry gesture state between events.
 */
package net.velridor.decoblend.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * マルチタッチ機能を持つ画像のView
 * OnTouchListenerより、ViewのonTouchを呼び出す。
 * Matrixを使って画像の変換(拡大/縮小、移動)を行う。
 */
public class MultiTouchView extends ImageView implements View.OnTouchListener
{
	// ここらはポイント操作
	private Matrix matrix = new Matrix();
	/**
	 * Finger distance at the last pinch step. Each scale step is newDist / oldDist, so it is
	 * refreshed after every step, and button zoom multiplies it by 1.1 or 0.9 to reuse the same
	 * ratio math.
	 */
	private float oldDist = 1f;
	/**
	 * Scale pivot. setRange puts it at the frame center, but each two-finger move overwrites it
	 * with the finger midpoint, so later button zooms pivot there.
	 */
	private PointF mid = new PointF();
	/**
	 * Zoom factor built up by pinches and buttons and kept strictly between 1 and 5; it also sets
	 * the hit-circle radius.
	 */
	private float curRatio = 1f;
	/**
	 * Last drag position (one finger, or the finger midpoint) that each move's translation is
	 * measured from.
	 */
	private PointF previous = new PointF();
	
	private boolean visible = true;
	private String filepath = "";

	// 画像の移動範囲(左上、右下)
	PointF range1;
	/**
	 * Frame bounds from setRange. While both are null there is no frame: edge snapping is off,
	 * rotation reads as 0 and the circular hit test is on.
	 */
	PointF range2;

	// 画像幅
	int bmpWidth = 0;
	// 画像高さ
	int bmpHeight = 0;
	
	// 画像
	Bitmap mBitmap = null;
	
	// 原点からの位置
	PointF point = new PointF();
	
	// タッチ開始地点
	PointF start = new PointF();
	
	/**
	 * NONE between gestures; redraw only applies the matrix in this state.
	 */
	private Mode mode = Mode.NONE;

	public MultiTouchView(Context context) 
	{
		this(context, null);
		// The chained constructor has already run initView, so it runs again here; it only sets
		// values, so repeating it gives the same state.
		initView(context, null, 0);
	}

	public MultiTouchView(Context context, AttributeSet attrs) 
	{
		this(context, attrs, 0);
		initView(context, attrs, 0);
	}

	public MultiTouchView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	private void initView(Context context, AttributeSet attrs, int defStyle)
	{
		// Scale type MATRIX makes setImageMatrix the only thing placing the bitmap, and the view
		// registers itself as its own touch listener.
		setLayoutParams(new RelativeLayout.LayoutParams
			(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		// 変換行列使うよ
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(this);
	}

	/**
	 * Needs at least four PointF entries. The frame is their bounding box, e.g.
	 * (10,20),(110,20),(110,220),(10,220) gives range1 (10,20), range2 (110,220) and mid (60,120).
	 */
	public void setRange(ArrayList range)
	{
		// 左上
		PointF s1 = (PointF)range.get(0);
		// 右上
		PointF s2 = (PointF)range.get(1);
		// 右下
		PointF s3 = (PointF)range.get(2);
		// 左下
		PointF s4 = (PointF)range.get(3);
		
		// 左端
		float left = Math.min(s1.x, s4.x);
		// 上端
		float top = Math.min(s1.y, s2.y);
		range1 = new PointF(left, top);
		
		// 右端
		float right = Math.max(s2.x, s3.x);
		// 下端
		float bottom = Math.max(s3.y, s4.y);
		range2 = new PointF(right, bottom);
		
		// 枠の中心
		float cx = range1.x + ((range2.x - range1.x) / 2);
		float cy = range1.y + ((range2.y - range1.y) / 2);
		// マルチタッチの中心
		mid = new PointF(cx, cy);
	}

	/**
	 * Needs setRange and a bitmap first. It rebuilds the matrix so the image is turned 90 degrees
	 * back and scaled to cover the frame, then resets zoom state to 1.
	 */
	public void rotateCounter()
	{
		// ポイント変換はしない。
		oldDist = 1f;
		curRatio = 1f;

		// 枠幅、高さ
		float w = range2.x - range1.x;
		float h = range2.y - range1.y;
		
		// ミラー機能が無いので、0、90、180、270姿勢しか使えない。
		// 変換後の回転
		// 1回転回転済みなので90度戻す
		int r = getRotate();
		// Must read the rotation before matrix is replaced below. The steps map 0→270, 90→0,
		// 180→90 and 270→180.
		if (r <= 0)
		{
			// 0度の場合は360度として扱う
			r = 360;
		}
		r -= 90;
		r = r % 360;

		float scaleX = 0;
		float scaleY = 0;
		// At 90 or 270 the bitmap's sides are swapped against the frame. Taking the larger ratio
		// makes it cover the frame: a 200x100 frame with a 400x100 bitmap at 0 gives 0.5 and 1, so
		// the scale is 1.
		switch (r)
		{
		case 0:
		case 180:
			scaleX = w / bmpWidth;
			scaleY = h/ bmpHeight;
			break;
		case 90:
		case 270:
			scaleX = w / bmpHeight;
			scaleY = h/ bmpWidth;
			break;
		default:
			scaleX = 1;
			scaleY = 1;
			// ここには入らないはず
			break;
		}
		// 拡大率には大きい方を採用
		float scale = Math.max(scaleX, scaleY);
		
		// 変換成分リセット
		matrix = new Matrix();
		// スケーリング
		matrix.setScale(scale, scale, mid.x, mid.y);
		// 回転
		matrix.postRotate(r, mid.x - range1.x, mid.y - range1.y);

		// 行列から値を取得し変換
		float[] values = new float[9];
		// The pivots only affect translation, which is overwritten here, so only the scale and
		// rotation parts survive.
		matrix.getValues(values);
		// The bitmap origin lands at a different frame corner for each turn: top-left, top-right,
		// bottom-right, bottom-left.
		switch (r)
		{
		case 0:
			values[Matrix.MTRANS_X] = range1.x;
			values[Matrix.MTRANS_Y] = range1.y;
			break;
		case 90:			
			values[Matrix.MTRANS_X] = range2.x;
			values[Matrix.MTRANS_Y] =range1.y;
			break;
		case 180:
			values[Matrix.MTRANS_X] = range2.x;
			values[Matrix.MTRANS_Y] = range2.y;
			break;
		case 270:
			values[Matrix.MTRANS_X] = range1.x;
			values[Matrix.MTRANS_Y] = range2.y;
			break;
		default:
			// ここには入らないはず
			break;
		}
		// 逆変換
		matrix.setValues(values);
		
		// 画像に適用
		setImageMatrix(matrix);
	}
	
	
	
	
	/**
	 * Applies the shared matrix on every handled event and returns true. It returns false for a
	 * down outside the hit circle and for a move outside a drag.
	 */
	public boolean onTouch(View v, MotionEvent event) {

		ImageView view = (ImageView)v;

   	PointF curr = null;
    
      float curX = event.getX();
      float curY = event.getY();
    	float dx;
    	float dy;
    	
      switch (event.getAction() & MotionEvent.ACTION_MASK) {
      
      case MotionEvent.ACTION_DOWN:
      	// 範囲指定が無い場合のみ、画像上のタッチか判定
        if (range1 == null && range2 == null) {
        	// タッチの開始地点記録
        	start = new PointF(curX, curY);
        	PointF center = new PointF();
        	// Image center from the stored origin and current zoom, used only when there is no
        	// frame.
        	center.set(point.x + bmpWidth * curRatio / 2, point.y + bmpHeight * curRatio / 2);

        	if (!isPointInside(center, curX, curY)) {
        		// 外をタッチ
        		return false;
        	}
      	}

      	// 一本指ドラッグ
        previous.set(event.getX(), event.getY());
  			mode = Mode.ONE_POINT;
        break;
        
      case MotionEvent.ACTION_POINTER_DOWN:
      	// 二本目の指
        previous.set(event.getX(), event.getY());
  			// Fingers 10px or less apart keep one-finger mode, so a near-zero oldDist never
  			// becomes a divisor.
  			oldDist = spacing(event);
  			if (oldDist > 10f) {
  				midPoint(previous, event);
  				mode = Mode.TWO_POINT;
  			}
      	break;

      case MotionEvent.ACTION_UP:
      	// 一本目の指を離す直前に呼ばれる・・・
        dx = start.x - curX;
        dy = start.y - curY;
        
      	// 移動成分足しておく。
        point.x -= dx;
        point.y -= dy;
        correction();
  		// No break above on purpose: a full release also ends the gesture. After one of two
  		// fingers lifts, dragging stops until a new down.
  		case MotionEvent.ACTION_POINTER_UP:
		      // 二本目を離した後一本目を離す前)または一本目も離す直前
      	mode = Mode.NONE;
        break;

      case MotionEvent.ACTION_MOVE:
      	// In two-finger mode the midpoint moves the image, so a pinch that drifts also pans.
      	if (mode == Mode.ONE_POINT) {
      		curr = new PointF(event.getX(), event.getY());
      	} else if (mode == Mode.TWO_POINT) {
      		// 二点指でドラッグ
      		// 2つの指の中間地点移動
      		curr = new PointF();
      		midPoint(curr, event);
      	} else {
      		// 何らかの原因でドラッグモードじゃない
    			return false;
      	}
        dx = curr.x - previous.x;
        dy = curr.y - previous.y;
        
        matrix.postTranslate(dx, dy);
        if (mode == Mode.TWO_POINT) {
        	// 二点指でドラッグ時は、拡大処理も
      		// 現在の2つの指の距離
	        float newDist = spacing(event);
	        // 中点を再設定
	        midPoint(mid, event);

	        // E.g. oldDist 100 and newDist 120 give 1.2. From curRatio 4.5 that is 5.4, which is
	        // refused; oldDist still becomes 120, so the refused growth is dropped, not saved up.
	        float scale = newDist / oldDist ;
	        float tmp = curRatio * scale;
	        oldDist = newDist;
	        // Clamps to [1,5], which changes nothing while curRatio stays in range.
	        curRatio = Math.min(Math.max(1, curRatio), 5);
	        //拡大/縮小の下限、上限
	        if (1 < tmp && tmp < 5){
        		curRatio = tmp;
        		matrix.postScale(scale, scale, mid.x, mid.y);
	        }
        }
        previous.set(curr.x, curr.y);
        break;
      }

      // Applies to the touched view, which is this view because it is its own listener.
      view.setImageMatrix(matrix);
      view.invalidate();
      // ここで処理は終了
      return true;
  }
  
  /**
   * Snaps the image back against the frame after a move. It finds the screen points of bitmap
   * corners (0,0) and (width,height) and shifts the translation so an inner gap closes when the
   * opposite edge overshoots.
   */
  private void correction()
  {
  	// 位置変化後枠外の場合補正する
  	if (range1 == null && range2 == null) {
  		return;
  	}
  	float[] values = new float[9];
  	matrix.getValues(values);
  	float offsetX = values[Matrix.MTRANS_X];
  	float offsetY = values[Matrix.MTRANS_Y];
  	float scaleX = values[Matrix.MSCALE_X];
  	float scaleY = values[Matrix.MSCALE_Y];
  	float skewX = values[Matrix.MSKEW_X];
  	float skewY = values[Matrix.MSKEW_Y];
  	
  	// オフセット
  	float newx = offsetX;
  	float newy = offsetY;
  	
  	// 画像右下
  	float r2x = offsetX;
  	float r2y = offsetY;
  	
  	// 画像回転度数
  	int rotat = getRotate();
  	
  	// At 90 the matrix maps (x,y) to (tx − s·y, ty + s·x), so corner (w,h) lands at (tx + h·skewX,
  	// ty + w·skewY) with skewX = −s. The other cases follow the same mapping.
  	switch (rotat)	{
  	case 0:
  		r2x = offsetX + (bmpWidth * scaleX);
  		r2y = offsetY + (bmpHeight * scaleY);
  		break;
  	case 90:
  		r2x = offsetX + (bmpHeight * skewX);
  		r2y = offsetY + (bmpWidth * skewY);
  		break;
  	case 180:
  		r2x = offsetX + (bmpWidth * scaleX);
  		r2y = offsetY + (bmpHeight * scaleY);
  		break;
  	case 270:
  		r2x = offsetX + (bmpHeight * skewX);
  		r2y = offsetY + (bmpWidth * skewY);
  		break;
  	default:
  		// ここには来ないはず
  		break;
  	}
  	
  	PointF o = new PointF(offsetX, offsetY);
  	PointF r2 = new PointF(r2x, r2y);
  	
  	// Which of o and r2 is the left or top edge depends on the turn: at 0 o is top-left, at 90
  	// top-right, at 180 bottom-right and at 270 bottom-left.
  	switch (rotat)	{
  	case 0:
      // E.g. frame x 0..100 with the image at −30..90: the right gap triggers the second branch,
      // tx = 100 − 90 − 30 = −20, so the image spans −20..100.
      if (range1.x < o.x && range2.x < r2.x)
      {
      	// 画像が範囲内からはみ出す
      	values[Matrix.MTRANS_X] = range1.x;
      }
      else if (o.x < range1.x && r2.x < range2.x)
      {
      	// 範囲からはみ出す
      	values[Matrix.MTRANS_X] = range2.x - r2.x + offsetX;
      }
      if (range1.y < o.y && range2.y < r2.y)
      {
      	// 画像が範囲内からはみ出す
      	values[Matrix.MTRANS_Y] = range1.y;
      }
      else if (o.y < range1.y && r2.y < range2.y)
      {
      	// 範囲からはみ出す
      	values[Matrix.MTRANS_Y] = range2.y - r2.y + offsetY;
      }
  		break;
  	case 90:
      // Here o is the right edge: a left gap shifts tx left by the gap width, and a right gap sets
      // tx, which equals o.x, to the frame's right side.
      if (range1.x < r2.x && range2.x < o.x)
      {
      	newx = r2.x - range1.x;
      	values[Matrix.MTRANS_X] = o.x - newx;
      }
      else if (r2.x < range1.x && o.x < range2.x)
      {
      	values[Matrix.MTRANS_X] = range2.x;
      }
      if (range1.y < o.y && range2.y < r2.y)
      {
      	// 画像が範囲内からはみ出す
      	values[Matrix.MTRANS_Y] = range1.y;
      }
      else if (o.y < range1.y && r2.y < range2.y)
      {
      	// 範囲からはみ出す
      	values[Matrix.MTRANS_Y] = range2.y - r2.y + offsetY;
      }
  		break;
  	// Both axes are mirrored: o is bottom-right and r2 top-left.
  	case 180:
      if (range1.x < r2.x && range2.x < o.x)
      {
      	newx = r2.x - range1.x;
      	values[Matrix.MTRANS_X] = offsetX - newx;
      }
      else if (r2.x < range1.x && o.x < range2.x)
      {
      	values[Matrix.MTRANS_X] = range2.x - o.x + offsetX;
      }
      if (range1.y < r2.y && range2.y < o.y)
      {
      	// 画像が範囲内からはみ出す
      	newy = r2.y - range1.y;
      	values[Matrix.MTRANS_Y] = offsetY - newy;
      }
      else if (r2.y < range1.y && o.y < range2.y)
      {
      	// 範囲からはみ出す
      	values[Matrix.MTRANS_Y] = range2.y;
      }
  		break;
  	case 270:
      if (range1.x < o.x && range2.x < r2.x)
      {
      	// 画像が範囲内からはみ出す
      	values[Matrix.MTRANS_X] = range1.x;
      }
      else if (o.x < range1.x && r2.x < range2.x)
      {
      	// 範囲からはみ出す
      	values[Matrix.MTRANS_X] = range2.x - r2.x + offsetX;
      }
      if (range1.y < r2.y && range2.y < o.y)
      {
      	// 画像が範囲内からはみ出す
      	newy = r2.y - range1.y;
      	values[Matrix.MTRANS_Y] = offsetY - newy;
      }
      else if (r2.y < range1.y && o.y < range2.y)
      {
      	// 範囲からはみ出す
      	values[Matrix.MTRANS_Y] = range2.y;
      }
  		break;
  	default:
  		// ここには来ないはず
  		break;
  	}
  	
  	// 行列に戻す
		matrix.setValues(values);
  }
  
  // タッチ位置から画像の表示範囲内か判断。
  // 矩形の範囲ではなく、円の範囲で判断。
  public boolean isPointInside(PointF point, float touchX, float touchY) {
    float dx = touchX - point.x;
    float dy = touchY - point.y;
    float distance = (float)Math.sqrt(dx * dx + dy * dy);
    // Circle radius comes from the width only: width 200 at zoom 1.5 gives radius 150.
    return distance <= curRatio * bmpWidth / 2.0f;
  }
  
  private void midPoint(PointF point, MotionEvent event) {
      // Uses pointers 0 and 1, so it needs at least two fingers down.
      float x = event.getX(0) + event.getX(1);
      float y = event.getY(0) + event.getY(1);
      point.set(x / 2, y / 2);
  }

  private float spacing(MotionEvent event) {
      float x = event.getX(0) - event.getX(1);
      float y = event.getY(0) - event.getY(1);
      // Euclidean distance between the first two pointers.
      return FloatMath.sqrt(x * x + y * y);
	}
  
	/**
	 * Steps the zoom by 1.1 through the same ratio check as a pinch: from 1 it gives 1.1, and from
	 * 4.6 the result 5.06 is refused.
	 */
	public void expansion() 
	{
		// タッチと同じ計算を行う
		// 10%づつ拡大
		float newDist = oldDist * (float)1.1;
		float scale = newDist / oldDist;
		float tmp = curRatio * scale;

		//拡大/縮小の下限、上限
	  if (1 < tmp && tmp < 5){
			oldDist = newDist;
			curRatio = tmp;
			matrix.postScale(scale, scale, mid.x, mid.y);
	    redraw();
	  }
	}
  
	/**
	 * From 1.1 this gives 0.99, which is refused, so shrinking only works after at least two
	 * enlargements.
	 */
	public void reduction() 
	{
		// タッチと同じ計算を行う
		// 10%づつ縮小
		float newDist = oldDist * (float)0.9;
		float scale = newDist / oldDist;
		float tmp = curRatio * scale;

		//拡大/縮小の下限、上限
	  if (1 < tmp && tmp < 5){
			oldDist = newDist;
			curRatio = tmp;
			matrix.postScale(scale, scale, mid.x, mid.y);
	    redraw();
	  }
	}

	/**
	 * Recycles the bitmap and drops the reference; a bitmap that was already recycled stays
	 * referenced.
	 */
	public void release()
	{
		// 画像の解放
		if (mBitmap != null)
		{
	    if ( !mBitmap.isRecycled() ) 
	    {
	    	mBitmap.recycle();
	    	mBitmap = null;
	    }
		}
	}
	
	public Bitmap getImage()
	{
		return mBitmap;
	}
	
	/**
	 * Matches the rotation pivot mid − range1 in rotateCounter while mid is still the frame
	 * center. Needs setRange.
	 */
	public PointF getRangeCenter()
	{
		// 範囲左上から見た範囲中心の座標を取得
		float x = (range2.x - range1.x) / 2;
		float y = (range2.y - range1.y) / 2;
		return new PointF(x, y);
	}
	
	private void redraw()
  {
  	// During a gesture the matrix still changes but is not shown here; the next move event applies
  	// it.
  	if (mode == Mode.NONE)
  	{
    	// 一本指をタッチしていない場合、範囲オーバーを調査
			correction();
			// 画像に反映
			setImageMatrix(matrix);
    }
  }
  
  // 画像と原点座標を設定
  public void setImage(Bitmap bitmap, float x, float y)
  {
  	// 画像
  	mBitmap = bitmap;
  	// The override below also stores the bitmap and its size.
  	setImageBitmap(bitmap);
  	// 原点座標を記録
  	point = new PointF(x, y);
  }
  
  // Viewに画像を設定
	@Override
	public void setImageBitmap(Bitmap bm)
	{
		// Needs a non-null bitmap. Its width and height feed scale, snap and hit-test math, so
		// this must run before them.
		mBitmap = bm;
		super.setImageBitmap(bm);
		
		// 元画像設定
		// 表示前に呼ばれないと困る
		bmpWidth = bm.getWidth();
		bmpHeight = bm.getHeight();
	}

	public void setFilepath(String filepath)
	{
		this.filepath = filepath;
	}
	
	public String getFilepath()
	{
		return filepath;
	}

	public void setMatrix(Matrix matrix)
	{
		// Keeps the given instance itself, so later drags and zooms change the caller's Matrix
		// object.
		this.matrix = matrix;
		redraw();
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}
	
	public boolean isVisible()
	{
		return this.visible;
	}

	// 画像の回転度数を取得
	private int getRotate()
	{
		int ret = 0;
  	
    // No frame means 0, which also makes rotateCounter treat the image as unturned.
    if (range1 == null && range2 == null) {
    	return ret;
  	}
  	float[] values = new float[9];
  	matrix.getValues(values);
  	float scaleX = values[Matrix.MSCALE_X];
  	float scaleY = values[Matrix.MSCALE_Y];
  	float skewX = values[Matrix.MSKEW_X];
  	float skewY = values[Matrix.MSKEW_Y];

  	// Tells the turn apart by component signs only. Any other combination, such as a skewed
  	// matrix, falls through to 0.
  	if (scaleX > 0 && scaleY > 0 && skewX == 0 && skewY == 0)
  	{
    	ret = 0;
    }
    else if (scaleX == 0 && scaleY == 0 && skewX < 0 && skewY > 0)
  	{
    	ret = 90;
    }
    else if (scaleX < 0 && scaleY < 0 && skewX == 0 && skewY == 0)
  	{
    	ret = 180;
    }
    else if (scaleX == 0 && scaleY == 0 && skewX > 0 && skewY < 0)
  	{
    	ret = 270;
    }
  	
  	return ret;
	}
	
  /** マルチタッチの状態 */
  enum Mode 
  {
      /**
       * No drag in progress: moves are not handled, and redraw may snap and apply.
       */
      NONE,
      ONE_POINT,
      TWO_POINT,
  }  
}
