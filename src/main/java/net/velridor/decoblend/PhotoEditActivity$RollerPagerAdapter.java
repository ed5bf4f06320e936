/*
 * Turns the string array R.array.PencilArray into ViewPager pages of six colour thumbnails each.
 * The constructor cuts the flat array into the dispList grid once. instantiateItem then builds one
 * page from its row, loading a half-size drawable for each filled slot and tagging it with a
 * number parsed from the entry name. Tapping a thumbnail paints the activity's
 * menuBar_pencil_layout with that number as its background colour. The TableLayout returned for
 * each page is the object that isViewFromObject and destroyItem match against.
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
import android.widget.LinearLayout;
import android.widget.TableLayout;

//ローラーカテゴリーのスクロール
class RollerPagerAdapter extends PagerAdapter {
    /**
     * Slots per page; this matches the six view IDs in imageViews, which instantiateItem walks by
     * index.
     */
    private static final int NUM_OF_PAGE_ITEM = 6;
    final PhotoEditActivity photoEditActivity;
    private Context context;
    private String[] category;
    private int dispTotalPage = 0;
    private String[][] dispList;
    private final int[] imageViews = {
            R.id.image1,R.id.image2,R.id.image3,
            R.id.image4,R.id.image5,R.id.image6
    };
    private static final String TAG = "RollerPagerAdapter";

    public RollerPagerAdapter(PhotoEditActivity photoEditActivity,Context context) {
        this.photoEditActivity = photoEditActivity;
        this.context = context;
        category = context.getResources().getStringArray(R.array.PencilArray);

        //表示する総ページ数を導出
        dispTotalPage = category.length/NUM_OF_PAGE_ITEM ;

        //２次元配列の準備
        dispList = new String[dispTotalPage][NUM_OF_PAGE_ITEM];

        //ローラーの配列を並び替え(１次元→２次元)
        int indexOfItemView = 0;
        int indexOfPage = 0;
        // Entry i lands on page i / 6, slot i % 6. With 12 entries, pages 0 and 1 fill exactly,
        // matching the page count of 12 / 6 = 2.
        for(int i=0;i<category.length;i++){
            dispList[indexOfPage][indexOfItemView] = category[i];

            // After slot 5 is written, the next entry starts at slot 0 of the following page.
            if(indexOfItemView >= NUM_OF_PAGE_ITEM-1){
                indexOfPage++;
                indexOfItemView = 0;
            }else{
                indexOfItemView++;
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
        // Fixed in the constructor; ViewPager asks for pages 0 to this count minus one.
        return dispTotalPage;
    }

    //インスタンス化（各ページのレイアウトを生成）
    @Override
    public Object instantiateItem(View container, int position) {
        LayoutInflater inflater = (LayoutInflater)photoEditActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tablelayout = inflater.inflate(R.layout.roller_item, null);

        TableLayout tm = (TableLayout)tablelayout.findViewById(R.id.layoutView);

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inSampleSize = 2; // 1/2のサイズに圧縮

        Resources res = context.getResources();
        for(int i=0;i<imageViews.length;i++) {
            // Null slots keep their ImageView as inflated, with no bitmap, tag or listener.
            if(dispList[position][i] != null) {
                //ImageViewのインスタンスを取得
                ImageView imageView = (ImageView)tablelayout.findViewById(imageViews[i]);

                //色指定用の変数(名前を"_"で区切った４番目の数字を抜き出す)
                String indexOfColorParam = dispList[position][i]+"_s2";
                // Once "_s2" is appended, split("_")[3] is the fourth field. For example,
                // "a_b_c_5" becomes "a_b_c_5_s2", which splits into [a, b, c, 5, s2] and gives 5.
                // Integer.valueOf throws if that field is missing or is not a number.
                int indexOfColor         = Integer.valueOf(indexOfColorParam.split("_")[3]);

                //ID(R)の取得、リソースより、特定のＩＤを元に、画像ＩＤを見つける
                int resourceID = res.getIdentifier(indexOfColorParam, "drawable", context.getPackageName());

                //画像をビットマップで読み込む
                Bitmap tmp = BitmapFactory.decodeResource(res, resourceID, opt);

                //Imageviewにリソース画像のセット
                imageView.setImageBitmap(tmp);

                //色指定用のパラメータをセット
                imageView.setTag(indexOfColor);

                //クリック時の動作の指定・指定用の色変数を引き渡す
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View btn) {
                        //色を変数indexOfColorで指定
                        int param = (int)btn.getTag();

                        //色変更（仮)
                        LinearLayout bgLayout = (LinearLayout)photoEditActivity.findViewById(R.id.menuBar_pencil_layout);
                        // The tagged int goes straight into setBackgroundColor, so it is read as a
                        // packed ARGB colour value.
                        bgLayout.setBackgroundColor(param);
                    }
                });
            }
        }

        //TableLayoutオブジェクトの画像を、ビューに置き換える
        ((ViewPager)container).addView(tm, 0);
        // The TableLayout, not the inflated root, is added and returned, so isViewFromObject and
        // destroyItem work with this same object.
        return tm;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((TableLayout)object);
    }
}
