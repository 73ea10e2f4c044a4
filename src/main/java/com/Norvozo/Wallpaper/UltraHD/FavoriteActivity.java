/*
 * Shows the .jpg files in the Wallpaper/Favorite folder on external storage, newest first, in a
 * grid with two columns in portrait and four in landscape. loadFavoriteItems lists the folder,
 * sorts it by modification time, and turns each .jpg into an ImageItem. onResume builds a new
 * adapter from a fresh listing, so the grid matches the folder every time the screen comes back to
 * the front.
 */
package com.Norvozo.Wallpaper.UltraHD;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvozo.wallpaper.ultrahd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class FavoriteActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ImageAdapter adapter;
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Holds the full listing from the last load, in sorted order, including files that are not
     * .jpg.
     */
    private File[] favoriteFiles;
    private Button backButton;

    private ArrayList<ImageItem> loadFavoriteItems() {
        ArrayList<ImageItem> items = new ArrayList<>();
        File destination = new File(Environment.getExternalStorageDirectory().toString() + "/Wallpaper//Favorite/");
        // listFiles returns null when the folder does not exist or cannot be read. Arrays.sort
        // then throws NullPointerException, which the catch below handles, and the method returns
        // an empty list.
        favoriteFiles = destination.listFiles();
        try {
            // Newest files first
            Arrays.sort(favoriteFiles, new Comparator<File>() {
                // Sorts from most recent to oldest. For modification times 100, 300 and 200, the
                // order becomes 300, 200, 100; files with equal times keep their listing order
                // because Arrays.sort on objects is stable.
                public int compare(File o1, File o2) {
                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    }
                    else if (o1.lastModified() < o2.lastModified()) {
                        return +1;
                    }
                    else {
                        return 0;
                    }
                }
            });

            for (int i = 0; i < favoriteFiles.length; i++) {
                // The check is case-sensitive, so files named ".JPG" or ".jpeg" are left out.
                if (favoriteFiles[i].getName().endsWith(".jpg")) {
                    File currentFile = favoriteFiles[i];
                    ImageItem imageItem = new ImageItem();
                    // The number counts the .jpg files only. For [a.jpg, b.png, c.jpg] the
                    // titles are "Status: 1" and "Status: 2".
                    imageItem.setTitle("Status: " + (items.size() + 1));
                    imageItem.setUri(Uri.fromFile(currentFile));
                    imageItem.setPath(favoriteFiles[i].getAbsolutePath());
                    imageItem.setName(currentFile.getName());
                    items.add(imageItem);
                }
            }
            return items;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Context context = getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences("SwitchWallpapers", Context.MODE_PRIVATE);
        boolean isChecked = sharedPref.getBoolean("isChecked", false);
        if (isChecked == true) {
            setTheme(R.style.NightTheme);
        } else if(isChecked == false) {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        backButton = findViewById(R.id.back_button_favorites);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // initialize the recycler view component
        recyclerView = findViewById(R.id.recycler_view_1);
        // initialize our adapter using the favorite items as the data source
        adapter = new ImageAdapter(this, loadFavoriteItems());
        // Improve recyclerView performance
        recyclerView.setHasFixedSize(true);
        // use a layout manager for our recyclerView, it works as LayoutManager.VERTICAL by default
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The span count is the number of columns: two in portrait, four otherwise.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        }
        // set our adapter with recycler view
        adapter = new ImageAdapter(this, loadFavoriteItems());
        recyclerView.setAdapter(adapter);
        adapter.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and on every return to this screen, so the
        // folder is read again each time and changes made in other screens show up.
        adapter = new ImageAdapter(this, loadFavoriteItems());
        recyclerView.setAdapter(adapter);
        adapter.refresh();
    }
}
