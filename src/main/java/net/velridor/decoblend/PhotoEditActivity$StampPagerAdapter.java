/*
 * Builds ViewPager pages of stamp thumbnails, twelve per page, from R.array.StampArray. Each entry
 * there names a further string-array resource (one per category) that lists drawable names. The
 * constructor loads every category into rawList, counts pages per category by rounding up, and
 * lays the stamps into dispList so that each category starts on a new page, recording that start
 * page in categoryPosition. instantiateItem decodes each named drawable at one third size and tags
 * it with its resource ID. A tap decodes that ID again at half size into the activity's
 * selectBitmap, closes the current submenu and sets stampSubmenuStatus to 2.
 */
package net.velridor.decoblend;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;

//スタンプのスクロール
class StampPagerAdapter extends PagerAdapter {
    private static final int    NUM_OF_PAGE_ITEM = 12;
    private final PhotoEditActivity photoEditActivity;
    private int dispTotalPage = 0;
    private String[] category;

    private String[][] dispList;                //表示用（１ページあたり１２個まで）
    private String[][] rawList;              //元データ（数は決まっていない）
    private int[]      categoryPosition;
    Context context;
    private final int[] imageViews = {
            R.id.image1,R.id.image2,R.id.image3,
            R.id.image4,R.id.image5,R.id.image6,
            R.id.image7,R.id.image8,R.id.image9,
            R.id.image10,R.id.image11,R.id.image12,
    };

    /**
     * Returns the adapter's own array, so callers see the same instance.
     */
    public String[] getCategory() {
        return this.category;
    }

    /**
     * Entry j is the first page index of category j, in the order of getCategory. A category with
     * no stamps gets the start page of whatever follows it.
     */
    public int[] getCategoryPosition() {
        return this.categoryPosition;
    }

    public StampPagerAdapter(PhotoEditActivity photoEditActivity,Context context) {
        this.photoEditActivity = photoEditActivity;
        this.context = context;
        Resources res = context.getResources();

        category = res.getStringArray(R.array.StampArray);
        rawList = new String[category.length][];
        categoryPosition = new int[category.length];

        int indexOfItemView = 0;
        int indexOfPage     = 0;

        //生の配列の取得（１次元）
        for(int i=0;i<category.length;i++) {
            //カテゴリー名の配列ＩＤから配列を取得
            int resourceID         = res.getIdentifier(category[i], "array", context.getPackageName());
            String[] tmpArray      = res.getStringArray(resourceID);

            //表示する総ページ数を演算
            double tmp     = (double)tmpArray.length/(double)NUM_OF_PAGE_ITEM;
            // Pages per category round up: 13 stamps give 13 / 12 = 1.08, so 2 pages, and 0 stamps
            // give 0 pages.
            int indexOfPageItem = (int)Math.ceil(tmp);
            dispTotalPage += indexOfPageItem;

            //生の配列(２次元）にコピー
            rawList[i]  = new String[tmpArray.length];
            System.arraycopy(tmpArray,0,rawList[i],0,tmpArray.length);
        }

        //スタンプのソート(用の２次元配列)の取得・計算
        dispList = new String[dispTotalPage][NUM_OF_PAGE_ITEM];

        //スタンプのソート・並び替え(rawList[][] → dispList[][])
        for(int j=0;j<rawList.length;j++) {
            // Recorded before any of this category's stamps are placed, so it is the page the
            // category opens on.
            categoryPosition[j] = indexOfPage;
            for(int k=0;k<rawList[j].length;k++) {
                dispList[indexOfPage][indexOfItemView] = rawList[j][k];

                // Filling slot 11 always moves to a fresh page, even when this stamp is also the
                // category's last, so only one page advance happens there.
                if(indexOfItemView >= NUM_OF_PAGE_ITEM-1) {
                    indexOfPage++;
                    indexOfItemView = 0;

                }
                else {
                    //次のスタンプ(rawList[j][k])が，rawList[j]の中の最後の要素であった場合、次の配列へ移る
                    if(k >= rawList[j].length-1) {
                        indexOfPage++;
                        indexOfItemView = 0;
                    }
                    else {
                        indexOfItemView++;
                    }
                }
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //アンビューのタイミングで呼び出される
        ((ViewPager)container).removeView((View)object);
    }

    @Override
    public int getCount() {
        return dispTotalPage;
    }

    //インスタンス化（各ページのレイアウトを生成）
    @Override
    public Object instantiateItem(View container, int position) {
        //layout上に画像格納を行う
        LayoutInflater inflater = (LayoutInflater)photoEditActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tablelayout = inflater.inflate(R.layout.roller_item_transparent, null);

        TableLayout tm = (TableLayout)tablelayout.findViewById(R.id.layoutView);

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 3; // 1/3のサイズに圧縮

        Resources res = context.getResources();
        for(int i=0;i<imageViews.length;i++) {
            // Slots left null by a short final page of a category keep their ImageView as
            // inflated, with no listener.
            if(dispList[position][i] != null) {
                //ImageViewのインスタンスを取得
                ImageView imageView = (ImageView)tablelayout.findViewById(imageViews[i]);
                //ID(R)の取得、リソースより、特定のＩＤを元に、画像ＩＤを見つける
                int resourceID      = res.getIdentifier(dispList[position][i], "drawable", context.getPackageName());
                //画像をビットマップで読み込む
                Bitmap tmpimg = BitmapFactory.decodeResource(res, resourceID, opt);

                //Imageviewにリソース画像のセット
                imageView.setImageBitmap(tmpimg);

                //IDの値を入れておく
                imageView.setTag(resourceID);
                //クリック時の処理を定義
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View stamp) {
                        //ＩＤの値からスタンプを取得
                        int resourcePath = (Integer)stamp.getTag();

                        // A fresh Options at 2 gives the chosen stamp a larger bitmap than the
                        // one-third thumbnail.
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inSampleSize = 2; // 1/2のサイズに圧縮

                        // Writes straight into the activity's fields; the mode passed is whatever
                        // the activity holds at tap time.
                        photoEditActivity.selectBitmap = BitmapFactory.decodeResource(context.getResources(), resourcePath, opt);
                        photoEditActivity.setSubMenuVisibility(photoEditActivity.mode, "close");
                        photoEditActivity.stampSubmenuStatus = 2;
                    }
                });
            }
        }
        //TableLayoutオブジェクトの画像を、ビューに置き換える
        ((ViewPager)container).addView(tm, 0);
        // Returned as the page object; isViewFromObject and destroyItem compare against this same
        // TableLayout.
        return tm;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((TableLayout)object);
    }
}
