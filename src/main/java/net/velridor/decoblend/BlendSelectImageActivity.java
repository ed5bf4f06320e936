/*
 * Lets the user pick gallery images grouped by folder, then hands them on according to the menu
 * code in the launching Intent. ImageParserTask queries MediaStore newest first and fills three
 * things that must stay aligned: dirTable maps each folder path to an index, fileArray holds that
 * folder's images at that index, and the folder adapter gets one row per folder in the same order.
 * Tapping a folder swaps the list for a grid of its images. A grid tap then opens the decoration
 * editor, returns the image to the caller, or adds it to the selected strip, and the OK button
 * sends the collected paths to an editor.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;

import net.velridor.decoblend.adapter.ImageFileAdapter;
import net.velridor.decoblend.adapter.ImageFolderAdapter;
import net.velridor.decoblend.data.DataImage;
import net.velridor.decoblend.util.ExifUtil;
import net.velridor.decoblend.util.Util;

public class BlendSelectImageActivity extends Activity {
    // Intentに保存する-EXTRAキー
    public static final String INTENT_EXTRA_MENU = "menu";

    // Intent-EXTRAの値
    public static final int INTENT_EXTRA_MENU_FREE = 1;
    public static final int INTENT_EXTRA_MENU_SELECT = 2;
    /**
     * DECO and PICK hide the selection strip and OK button, and a grid tap acts at once instead of
     * adding to a collection; FREE allows up to 15 picks and SELECT up to 8.
     */
    public static final int INTENT_EXTRA_MENU_DECO = 3;
    public static final int INTENT_EXTRA_MENU_PICK = 4;

    LayoutInflater mInflater;
    ImageFileAdapter fileAdapter;
    GridView gridView;
    ListView listView;
    LinearLayout layoutSelected;
    TextView textSelectCount;
    /**
     * Replaced in onCreate by the Intent extra, which falls back to FREE when absent.
     */
    int selectMenu = 0;
    /**
     * Overwritten in onCreate with a square of one quarter of the display width.
     */
    int thumbnailWidth = 100;
    int thumbnailHeight = 100;

    // アダプター
    private ImageFolderAdapter folderAdapter;

    /**
     * True while the grid shows one folder's images; it gates grid taps, folder taps and the back
     * key.
     */
    boolean isImageSelect = false;

    // リスト
    ArrayList fileList = new ArrayList();
    /**
     * One representative DataImage per folder, filled by the folder adapter during parsing and
     * cleared in onDestroy.
     */
    private ArrayList folderList = new ArrayList();
    // 選択したデータ
    ArrayList selectList = new ArrayList();
    // パス・フォルダ名と追加位置を格納しておくテーブル
    Hashtable dirTable = new Hashtable();
    /**
     * Per-folder image lists; entry i belongs to the folder whose dirTable value is i and to row i
     * of the folder list, because all three grow together in doInBackground.
     */
    ArrayList fileArray = new ArrayList();

    // イメージ
    private ImageView imageViewOk;

    /**
     * First visible grid position when a fling began, or -1 when no fling is being tracked.
     */
    long scrollFirstPos = -1;

    /**
     * Back and Clear in grid mode return to the folder list and are consumed; in list mode they
     * fall through to default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isConsumed = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_CLEAR:
                if (this.isImageSelect) {
                    this.isImageSelect = false;
                    gridView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    isConsumed = true;
                }
                break;
        }
        // Only unconsumed keys reach super, so a back press that closes the grid does not also
        // finish the activity.
        if (!isConsumed) {
            isConsumed = super.dispatchKeyEvent(event);
        }
        return isConsumed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // We don't need a window title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above must come before this, because Android rejects feature
        // requests once content is set.
        this.setContentView(R.layout.blend_select_image_activity);

        TextView t = (TextView) findViewById(R.id.header_text);
        t.setText(R.string.app_name_blend_editor);

        gridView = (GridView) findViewById(R.id.grid);
        listView = (ListView) findViewById(R.id.list);

        imageViewOk = (ImageView) findViewById(R.id.ic_blend_free_ok);

        // layoutSelectRoot is declared at the end of the class.
        this.layoutSelectRoot = (LinearLayout) findViewById(R.id.layout_blend_select_root);

        layoutSelected = (LinearLayout) findViewById(R.id.blend_select_layout_select);
        textSelectCount = (TextView) findViewById(R.id.blend_select_text_count);

        Intent i = getIntent();
        this.selectMenu = i.getIntExtra(INTENT_EXTRA_MENU, INTENT_EXTRA_MENU_FREE);

        // In single-tap modes the selected strip and OK button are never shown, so the count text
        // below is left unset.
        if (this.selectMenu == INTENT_EXTRA_MENU_DECO || this.selectMenu == INTENT_EXTRA_MENU_PICK) {
            this.layoutSelectRoot.setVisibility(View.GONE);
            this.imageViewOk.setVisibility(View.GONE);
        }

        Display display = getWindowManager().getDefaultDisplay();
        // For example, a 720-pixel-wide display gives 180 by 180 thumbnails in the selected strip.
        this.thumbnailWidth = (int)(display.getWidth() / 4);
        this.thumbnailHeight = (int)thumbnailWidth;

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 選択枚数の表示
        if (this.selectMenu == INTENT_EXTRA_MENU_FREE) {
            textSelectCount.setText(String.format("%d / %d", selectList.size(), 15));
        } else if (this.selectMenu == INTENT_EXTRA_MENU_SELECT) {
            textSelectCount.setText(String.format("%d / %d", selectList.size(), 8));
        }

        imageViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FREE needs at least one image and SELECT at least two; any other menu value
                // passes with errCode 0.
                int errCode = 0;
                if (selectMenu == INTENT_EXTRA_MENU_FREE) {
                    if (!(selectList.size() > 0)) errCode = 1;
                } else if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
                    if (!(selectList.size() >= 2)) errCode = 1;
                }

                if (errCode == 0) {
                    // Only file paths cross to the next activity, as a String array under
                    // "images_path".
                    ArrayList<String> arrSelectPath = new ArrayList<String>();
                    for (Object obj : selectList) {
                        DataImage data = (DataImage)obj;
                        arrSelectPath.add(data.getFilepath());
                    }

                    Intent intent;
                    if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
                        intent = new Intent(BlendSelectImageActivity.this, BlendEditActivity.class);
                    } else {
                        intent = new Intent(BlendSelectImageActivity.this, BlendFreeEditActivity.class);
                    }
                    // intentに画像のpathを格納、Activityを切り替え
                    intent.putExtra("images_path",
                            arrSelectPath.toArray(new String[0]));
                    // The menu code travels on so the editor receives the same mode.
                    intent.putExtra(BlendSelectImageActivity.INTENT_EXTRA_MENU,
                            selectMenu);
                    BlendSelectImageActivity.this.startActivity(intent);
                } else {
                    Util.dispToast(getApplicationContext(), getString(R.string.blend_free_select_hint));
                }
            }
        });

        // gridViewのアイテム選択
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Ignores taps until a folder has been opened.
                if (isImageSelect == false) {
                    return;
                }

                // The limit is checked before adding, so the 16th pick in FREE or the 9th in
                // SELECT is refused; DECO and PICK have no limit since isOK stays true.
                boolean isOK = true;
                if (selectMenu == INTENT_EXTRA_MENU_FREE) {
                    if (!(selectList.size() < 15)) isOK = false;
                } else if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
                    if (!(selectList.size() < 8)) isOK = false;
                }

                if (!isOK) {
                    Util.dispToast(getApplicationContext(), getString(R.string.blend_decoronly_select_hint));
                    return;
                }

                // position indexes fileList, the list given to fileAdapter when it was built.
                DataImage data = (DataImage)fileList.get(position);
                if (data != null) {
                    // DECO opens the photo editor on each tap and stays on this screen, so
                    // selectList keeps growing with every image opened.
                    if (selectMenu == INTENT_EXTRA_MENU_DECO) {
                        selectList.add(data);
                        Intent intent = new Intent(BlendSelectImageActivity.this, PhotoEditActivity.class);
                        intent.putExtra("temp_filepath", data.getFilepath());
                        startActivity(intent);
                    } else if (selectMenu == INTENT_EXTRA_MENU_PICK) {
                        selectList.add(data);
                        Intent intent = new Intent(BlendSelectImageActivity.this, BlendEditActivity.class);
                        intent.putExtra("images_path", data.getFilepath());
                        // PICK returns a single path, as a plain String under "images_path", to
                        // the caller and closes this screen.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // Thumbnail is fetched by MediaStore id and turned upright when the file's
                        // EXIF rotation is positive.
                        Bitmap bmp = MediaStore.Images.Thumbnails.getThumbnail(
                                getContentResolver(),
                                data.getId(),
                                MediaStore.Images.Thumbnails.MICRO_KIND,
                                null
                        );

                        int degrees = ExifUtil.getDegrees(data.getFilepath());
                        if (degrees > 0) {
                            bmp = Util.rotateBitmap(bmp, degrees);
                        }
                        try {
                            ImageView imageView;
                            View rl = mInflater.inflate(R.layout.blend_selected_image_row, null);
                            // The file path tag is how the click handler below finds the matching
                            // selectList entry.
                            rl.setTag(data.getFilepath());
                            imageView = (ImageView) rl.findViewById(R.id.blend_selected_image);
                            imageView.setLayoutParams(new RelativeLayout.LayoutParams(thumbnailWidth, thumbnailHeight));
                            imageView.setPadding(5, 5, 5, 5);
                            imageView.setImageBitmap(bmp);

                            // 選択済み画像をタップしたら選択を解除する
                            rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removing the strip view is what undoes a selection; the same
                                    // path can sit in the strip twice, and each tap removes one.
                                    String typeTag = (String) v.getTag();

                                    for (Object obj : selectList) {
                                        DataImage dataObj = (DataImage) obj;
                                        String idTag = dataObj.getFilepath();

                                        if (idTag.equals(typeTag)) {
                                            // The break is required: continuing the for-each after
                                            // remove would throw ConcurrentModificationException.
                                            selectList.remove(dataObj);
                                            layoutSelected.removeView(v);
                                            break;
                                        }
                                    }

                                    if (selectMenu == INTENT_EXTRA_MENU_FREE) {
                                        textSelectCount.setText(String.format("%d / %d", selectList.size(), 15));
                                    } else if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
                                        textSelectCount.setText(String.format("%d / %d", selectList.size(), 8));
                                    }
                                }
                            });

                            layoutSelected.addView(rl);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        selectList.add(data);

                        if (selectMenu == INTENT_EXTRA_MENU_FREE) {
                            textSelectCount.setText(String.format("%d / %d", selectList.size(),
                                    15));
                        } else if (selectMenu == INTENT_EXTRA_MENU_SELECT) {
                            textSelectCount.setText(String.format("%d / %d", selectList.size(),
                                    8));
                        }
                    }
                }
            }
        });


        // gridViewのスクロールイベント
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            /**
             * スクロール状態が変わった際のイベント.
             *
             * @param view
             *            ビュー
             * @param scrollState
             *            スクロール状態
             */
            @Override
            public void onScrollStateChanged(final AbsListView view,
                                             final int scrollState) {
                // Reaching idle after a fling that set the adapter busy resets tracking, clears
                // the flag and asks the adapter to update its views.
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        if (fileAdapter.getBusy()) {
                            scrollFirstPos = -1;
                            fileAdapter.setBusy(false);
                            fileAdapter.updateStatus();
                        }
                        break;
                    case SCROLL_STATE_FLING:
                        // Starts tracking from where the fling began; onScroll ignores events
                        // while this is -1.
                        scrollFirstPos = view.getFirstVisiblePosition();
                        break;
                    default:
                        break;
                }
            }

            /**
             * スクロールイベント.
             *
             * @param view
             *            ビュー
             * @param firstVisibleItem
             *            先頭に表示されるアイテムの位置
             * @param visibleItemCount
             *            表示されるアイテム数
             * @param totalItemCount
             *            アイテム総数
             */
            @Override
            public void onScroll(final AbsListView view,
                                 final int firstVisibleItem, final int visibleItemCount,
                                 final int totalItemCount) {
                if (scrollFirstPos < 0) {
                    return;
                }
                // Once busy is set it stays until the scroll goes idle.
                if (fileAdapter.getBusy()) {
                    return;
                }
                final int flingLen = 4;
                // Worked example: fling starting at 20 with 12 visible cells gives 20 + 48 = 68,
                // so busy is set once the first visible cell passes 68.
                final long scrollBase = scrollFirstPos + visibleItemCount * flingLen;
                if (firstVisibleItem > scrollBase) {
                    fileAdapter.setBusy(true);
                }

                // Same distance backwards, clamped at 0: from 20 it gives -28, treated as 0, so a
                // short backward fling never trips it.
                final long scrollBase2 = (scrollFirstPos - visibleItemCount
                        * flingLen);
                if (firstVisibleItem < (scrollBase2 >= 0 ? scrollBase2 : 0)) {
                    fileAdapter.setBusy(true);
                }
            }
        });

        // リスト選択されたら、そのフォルダの画像を表示する
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Only acts in list mode; the list is hidden in grid mode, so this mostly guards
                // against a repeat tap.
                if (isImageSelect == false) {
                    isImageSelect = true;

                    // The grid is refilled from scratch for each folder opened.
                    fileAdapter.clear();
                    gridView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);

                    // The row position is used directly as the fileArray index, relying on the
                    // alignment kept in doInBackground.
                    ArrayList ar = (ArrayList)fileArray.get(position);
                    for (Object obj : ar) {
                        fileAdapter.add((DataImage)obj);
                    }
                    // Setting the adapter again makes the grid rebind to the new contents.
                    gridView.setAdapter(fileAdapter);
                }
            }
        });

        // Listeners above read fileAdapter only when events fire, so creating it after them is
        // fine.
        fileAdapter = new ImageFileAdapter(this, fileList);
        folderAdapter = new ImageFolderAdapter(this, folderList);
        gridView.setAdapter(fileAdapter);

        // The folder list gets its adapter only in onPostExecute, after parsing ends.
        ImageParserTask imageParser = new ImageParserTask(this, folderAdapter);
        imageParser.execute();

    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases each DataImage's held data for both images and folder entries.
        for (Object obj : fileList) {
            DataImage data = (DataImage)obj;
            data.clear();
        }
        for (Object obj : folderList) {
            DataImage data = (DataImage)obj;
            data.clear();
        }
    }

    /**
     * Inner task so it can fill the activity's dirTable, fileArray and listView directly; the
     * folder adapter is passed in.
     */
    public class ImageParserTask extends AsyncTask<Void, Void, Void> {
        /** プログレスダイアログ. */
        private ProgressDialog dialog;

        private Context context;
        private ImageFolderAdapter adapter;

        public ImageParserTask(Context context, ImageFolderAdapter adapter) {
            this.context = context;
            this.adapter = adapter;
        }


        /**
         * Runs off the UI thread and walks every external image, newest DATE_TAKEN first.
         */
        protected Void doInBackground(Void... voids) {
            final String[] selectColumns = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.ORIENTATION
            };

            // Same as "SELECT _ID, DATA, ORIENTATION FROM EXTERNAL_CONTENT_URI ORDER BY DATE_TAKEN DESC"
            Cursor c = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    selectColumns, null, null,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC");

            if (c != null) {
                while (c.moveToNext()) {
                    String filepath = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    // Directory is the path up to the last slash, e.g. "/sdcard/DCIM/a.jpg" splits
                    // into "", "sdcard", "DCIM", "a.jpg" and gives "/sdcard/DCIM/".
                    String[] filepathList = filepath.split("/");
                    String directory = "";
                    for (int i = 0; i < filepathList.length - 1; i++) {
                        directory += filepathList[i] + "/";
                    }

                    Long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                    DataImage data = new DataImage(filepath);
                    data.setId(id);
                    // Stores the MediaStore orientation alongside the path and id.
                    data.setDegrees(c.getInt(c.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION)));

                    int index = 0;
                    // 同じパス、同じフォルダ名をスキップする
                    if (!dirTable.containsKey(directory)) {
                        // The index is taken before put, so the first new folder is 0, the next 1,
                        // and fileArray gets a fresh list at that same index.
                        index = dirTable.size();
                        dirTable.put(directory, dirTable.size());

                        fileArray.add(new ArrayList());
                        adapter.add(data);
                    } else {
                        // Known folders reuse the index stored when they were first seen.
                        index = (Integer)dirTable.get(directory);
                    }

                    (((ArrayList)fileArray.get(index))).add(data);
                }
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            // Skips touching views if the activity was destroyed while parsing ran.
            if (isDestroyed()) {
                return;
            }
            if (dialog != null) {
                dialog.dismiss();
            }

            // Attached only now, so folder taps cannot reach fileArray before it is complete.
            listView.setAdapter(adapter);

            // No folder rows means the query returned no images, or none at all when the cursor
            // was null.
            if (adapter.getCount() == 0) {
                Util.dispToast(this.context, getString(R.string.blend_free_select_error_noimage));
            }
        }


        /**
         * @see android.os.AsyncTask#onPreExecute()
         */
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog covers the whole query.
            String message = context.getString(R.string.loading);

            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.show();
        }
    }

    /**
     * Root of the selected strip, hidden in DECO and PICK modes.
     */
    private LinearLayout layoutSelectRoot;
}
