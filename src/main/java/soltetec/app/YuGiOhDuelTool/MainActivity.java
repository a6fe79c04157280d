package soltetec.app.YuGiOhDuelTool;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Scanner;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener{
    //Define xml design
    LinearLayout searchMenu,                                                                      //Linear Layout searchMenu
    gameLayout,                                                                                   //Linear Layout gameLayout
    addMenu,                                                                                      //Linear Layout addMenu
    coinmenu,                                                                                     //Linear Layout coinmenu
    coinplace,                                                                                    //Linear Layout coinplace
    dicemenu,                                                                                     //Linear Layout dicemenu
    settings,                                                                                     //Linear Layout settings
    winnerscreen,                                                                                 //Linear Layout winnerscreen
    miniaddmenu,                                                                                  //Linear Layout miniaddmenu
    popup,                                                                                        //Linear Layout popup
    diceplace,                                                                                    //Linear Layout diceplace
    deleteMenu;                                                                                   //Linear Layout deleteMenu

    ScrollView scrollview;                                                                        //ScrollView ScrollView

    Button
    newround,                                                                                     //Button newround
    tosscoin,                                                                                     //Button tosscoin
    roll,                                                                                         //Button roll
    ok,                                                                                           //Button ok
    redo,                                                                                         //Button redo
    accept,                                                                                       //Button accept
    searchbutton,                                                                                 //Button searchbutton
    settingsapply;                                                                                //Button settingsapply
    ImageButton saveplayer;                                                                       //ImageButton saveplayer

    FloatingActionButton
    floatingtoss,                                                                                 //FloatingActionButton floatingtoss
    floatingSearch,                                                                               //FloatingActionButton floatingSearch
    fAdd,                                                                                         //FloatingActionButton fAdd
    fSub,                                                                                         //FloatingActionButton fSub
    fABDeletePlayer,                                                                              //FloatingActionButton fABDeletePlayer
    fABNewRound,                                                                                  //FloatingActionButton fABNewRound
    fABAddPlayer,                                                                                 //FloatingActionButton fABAddPlayer
    frightMenu,                                                                                   //FloatingActionButton frightMenu
    fleftMenu,                                                                                    //FloatingActionButton fleftMenu
    floatingMenu,                                                                                 //FloatingActionButton floatingMenu
    fDice,                                                                                        //FloatingActionButton fDice
    clearall;                                                                                     //FloatingActionButton clearall

    TextView winner;                                                                              //TextView winner

    Spinner
    names,                                                                                        //Spinner names
    deleteSpinner,                                                                                //Spinner deleteSpinner
    dices,                                                                                        //Spinner dices
    laSpin;                                                                                       //Spinner laSpin

    EditText
    addto,                                                                                        //EditText addto
    multipli,                                                                                     //EditText multipli
    editLP,                                                                                       //EditText editLP
    searchText,                                                                                   //EditText searchText
    p,                                                                                            //EditText p
    lp;                                                                                           //EditText lp

    Switch darkmode;                                                                              //Switch darkmode

    GifImageView intro;                                                                           //GifImageView intro

    int listCounter = 0;                                                                          //Integer listCounter
    //Name of preferences file
    final String
    prefNameFirstStart = "firstStart";                                                              //String prefNameFirstStart

    /**
     * plusminus serves two roles: fAdd and fSub set it to 1 or 2 to pick the operation in doMath,
     * and gamestart raises it by one on each rebuild. lebenspunkte is the default lifepoints for
     * new players; settings.csv and the settings menu overwrite it.
     */
    int plusminus = 0,                                                                            //Integer plusminus
    lebenspunkte = 6000;                                                                          //Integer lebenspunkte

    /**
     * lebenpunkte is the placeholder text for the lifepoints field. It is not the same as the int
     * lebenspunkte, which holds the default amount.
     */
    String //variables for some strings
    inf = "Info",                                                                                 //String inf
    name = "Name",                                                                                //String name
    lebenpunkte = "Lifepoints";                                                                   //String lebenpunkte
    AdView adbanner;                                                                              //AdView adbanner
    RelativeLayout Main;                                                                          //RelativeLayout Main

    /**
     * One request is built per activity instance and reused by loadAd in showPlayerEditor.
     */
    final AdRequest adRequest = new AdRequest.Builder().build();                                  //AdRequest adRequest
    final ArrayList<Integer> maxLifepoints = new ArrayList<>();                                   //ArrayList<Integer> maxLifepoints

    /**
     * player, lifepoints, id and progressBars, together with maxLifepoints, describe one player
     * per index. addPlayer appends to all of them, and deletePlayer removes the same position from
     * all five, so their lengths must stay equal or the loops that run to id.size() go out of
     * range.
     */
    ArrayList<String> player = new ArrayList<>();                                                 //ArrayList<String> player
    ArrayList<Integer> lifepoints = new ArrayList<>();                                            //ArrayList<Integer> lifepoints
    ArrayList<Integer> id = new ArrayList<>();                                                    //ArrayList<Integer> id
    ArrayList<ProgressBar> progressBars = new ArrayList<>();                                      //ArrayList<ProgressBar> progressBars

    /**
     * These return the live lists, not copies, so callers see and change the same data.
     */
    public ArrayList<String> getPlayer() {
        return player;                                                                            //ArrayList<String> player
    }

    public ArrayList<Integer> getId() {
        return id;                                                                                //ArrayList<Integer> id
    }

    public ArrayList<Integer> getLifepoints() {
        return lifepoints;                                                                        //ArrayList<Integer> lifepoints
    }

    /**
     * Snapshot used by new round and redo. The Strings and Integers are immutable, so later
     * lifepoint changes do not alter this copy. The ProgressBars are the same objects as in
     * progressBars, which is fine because gamestart resets each bar's progress from lifepoints.
     */
    ArrayList<String> playerbackup = new ArrayList<>();                                           //ArrayList<String> playerbackup
    ArrayList<Integer> lifepointsbackup = new ArrayList<>();                                      //ArrayList<Integer> lifepointsbackup
    ArrayList<Integer> idbackup = new ArrayList<>();                                              //ArrayList<Integer> idbackup
    ArrayList<ProgressBar> progressBarsbackup = new ArrayList<>();                                //ArrayList<ProgressBar> progressBarsbackup
    ArrayList<Integer> maxLifepointsbackup = new ArrayList<>();                                   //ArrayList<Integer> maxLifepointsbackup

    @Override
    protected void onCreate(Bundle savedInstanceState) {                                          //onCreate(Bundle )
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Initialize xml elements
        Main = findViewById(R.id.Main);                                                           //RelativeLayout Main
        adbanner = findViewById(R.id.adView);                                                     //AdView
        p = findViewById(R.id.p);                                                                 //EditText
        lp = findViewById(R.id.lp);                                                               //EditText
        miniaddmenu = findViewById(R.id.miniaddmenu);                                             //LinearLayout
        accept = findViewById(R.id.accept);                                                       //Button
        gameLayout = findViewById(R.id.gameLayout);                                               //LinearLayout
        scrollview = findViewById(R.id.scrollview);                                               //ScrollView
        intro = findViewById(R.id.intro);                                                         //GifImageView
        newround = findViewById(R.id.newround);                                                   //Button
        fDice = findViewById(R.id.floatDice);                                                     //FloatingActionButton
        frightMenu = findViewById(R.id.floatingMenuButton);                                       //FloatingActionButton
        fleftMenu = findViewById(R.id.floatingleftMenu);                                          //FloatingActionButton
        fABDeletePlayer = findViewById(R.id.floatingActionButtonDeletePlayer);                    //FloatingActionButton
        fABAddPlayer = findViewById(R.id.floatingActionButtonAddPlayer);                          //FloatingActionButton
        fABNewRound = findViewById(R.id.floatingActionButtonNewRound);                            //FloatingActionButton
        clearall = findViewById(R.id.floatingActionButtonclearall);                               //FloatingActionButton
        deleteSpinner = findViewById(R.id.namespinner);                                           //Spinner
        deleteMenu = findViewById(R.id.deleteMenu);                                               //LinearLayout
        ok = findViewById(R.id.ok);                                                               //Button
        dicemenu = findViewById(R.id.dicemenu);                                                   //LinearLayout
        dices = findViewById(R.id.dices);                                                         //Spinner
        roll = findViewById(R.id.roll);                                                           //Button
        diceplace = findViewById(R.id.diceplace);                                                 //LinearLayout
        coinmenu = findViewById(R.id.coinmenu);                                                   //LinearLayout
        coinplace = findViewById(R.id.coinplace);                                                 //LinearLayout
        floatingtoss = findViewById(R.id.floatingtoss);                                           //FloatingActionButton
        tosscoin = findViewById(R.id.tosscoin);                                                   //Button
        floatingSearch = findViewById(R.id.floatingSearch);                                       //FloatingActionButton
        searchbutton = findViewById(R.id.searchbutton);                                           //Button
        searchText = findViewById(R.id.searchText);                                               //EditText
        laSpin = findViewById(R.id.laSpin);                                                       //Spinner
        searchMenu = findViewById(R.id.searchMenu);                                               //LinearLayout
        floatingMenu = findViewById(R.id.floatingMenu);                                           //FloatingActionButton
        settings = findViewById(R.id.settings);                                                   //LinearLayout
        darkmode = findViewById(R.id.darkmode);                                                   //Switch
        editLP = findViewById(R.id.editLP);                                                       //EditText
        settingsapply = findViewById(R.id.settingsapply);                                         //Button
        saveplayer = findViewById(R.id.saveplayer);                                               //ImageButton
        popup = findViewById(R.id.popup);                                                         //LinearLayout
        names = findViewById(R.id.spinner);                                                       //Spinner
        addMenu = findViewById(R.id.addMenu);                                                     //LinearLayout
        fAdd = findViewById(R.id.fAdd);                                                           //FloatingActionButton
        fSub = findViewById(R.id.fSub);                                                           //FloatingActionButton
        addto = findViewById(R.id.addto);                                                         //EditText
        multipli = findViewById(R.id.multipli);                                                   //EditText
        winner = findViewById(R.id.winner);                                                       //TextView
        winnerscreen = findViewById(R.id.winnerscreen);                                           //LinearLayout
        redo = findViewById(R.id.redo);                                                           //Button
        //onclick listeners
        accept.setOnClickListener(this);                                                          //accept onclick
        clearall.setOnClickListener(this);                                                        //clearall onclick
        newround.setOnClickListener(this);                                                        //newround onclick
        ok.setOnClickListener(this);                                                              //ok onclick
        intro.setOnClickListener(this);                                                           //intro onclick
        frightMenu.setOnClickListener(this);                                                      //frightMenu onclick
        fDice.setOnClickListener(this);                                                           //fdice onclick
        fleftMenu.setOnClickListener(this);                                                       //fleftmenu onclick
        fABDeletePlayer.setOnClickListener(this);                                                 //fABDeletePlayer onclick
        fABAddPlayer.setOnClickListener(this);                                                    //fABAddPlayer onclick
        roll.setOnClickListener(this);                                                            //roll onclick
        redo.setOnClickListener(this);                                                            //redo onclick
        fSub.setOnClickListener(this);                                                            //fSub onclick
        fAdd.setOnClickListener(this);                                                            //fAdd onclick
        fABNewRound.setOnClickListener(this);                                                     //fABNewRound onclick
        floatingtoss.setOnClickListener(this);                                                    //floatingtoss onclick
        tosscoin.setOnClickListener(this);                                                        //tosscoin onclick
        floatingMenu.setOnClickListener(this);                                                    //floatingMenu onclick
        settingsapply.setOnClickListener(this);                                                   //settingsapply onclick
        saveplayer.setOnClickListener(this);                                                      //saveplayer onclick
        floatingSearch.setOnClickListener(this);                                                  //floatingSearch onclick
        searchbutton.setOnClickListener(this);                                                    //searchbutton onclick
        p.setOnFocusChangeListener(this);                                                         //p onfocuschange
        lp.setOnFocusChangeListener(this);                                                        //lp onfocuschange
        addto.setOnFocusChangeListener(this);                                                     //addto onfocuschange
        multipli.setOnFocusChangeListener(this);                                                  //multipli onfocuschange
        editLP.setOnFocusChangeListener(this);                                                    //editLP onfocuschange
        searchText.setOnFocusChangeListener(this);                                                //searchText onfocuschange

        //Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        //Intro and first start
        if (firstStartApp()) {                                                                    //if firstStartApp() is true
            rollIntro();                                                                          //call rollIntro();
        }
    }
    //to identifie an first start of the app
    private boolean firstStartApp() {                                                             //boolean firstStartApp()
        SharedPreferences preferences = getSharedPreferences(prefNameFirstStart, MODE_PRIVATE);   //SharedPreferences preferences
        // The preferences file and the key are both named firstStart. The default of true means a
        // missing key counts as a first start.
        if (preferences.getBoolean("firstStart", true)) {                                         //if preferences firstStart = true
            preferences.edit().putBoolean("firstStart", false);                                   //preferences set firststart = false
            return true;                                                                          //return true value
        }
        return false;                                                                             //return false value
    }
    //intro
    private void rollIntro() {                                                                    //void rollIntro()
        //check api version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {                              //if System SDK Version is API 21 Lollipop or newer
            // load sets the status bar colour through Window.setStatusBarColor, which exists only
            // from API 21 on, so the saved game and settings are read only on those devices.
            load();                                                                               //call load() method
        }
        winnerscreen.setVisibility(View.INVISIBLE);                                               //hide winnerscreen
        visibilityAll(View.INVISIBLE);                                                            //call method with param INVISIBLE

        intro.setVisibility(View.VISIBLE);                                                        //set gifimageview intro visible
        final Runnable r = new Runnable() {                                                       //Runnable r
            public void run() {                                                                   //execute overridden run() method
                showPlayerEditor();                                                               //call method showPlayerEditor()
            }
        };
        // The delay is posted on the intro view. Tapping the intro also calls showPlayerEditor, so
        // it can run twice; the second gamestart clears the first set of rows because plusminus is
        // already above 0.
        intro.postDelayed(r, 2500);                                                               //set delay of showPlayerEditor for 2500ms
    }
    //loading app from file


    private void load() {                                                                         //void load()
        FileInputStream savegame = null;                                                          //FileInputStream savegame
        FileInputStream settingsgame = null;                                                      //FileInputStream settingsgame
        try {
            savegame = openFileInput("savegame.csv");                                             //get file with name savegame.csv
        } catch (FileNotFoundException e) {                                                       //if file savegame.csv not found
            //if no savegame.csv can be found
            e.printStackTrace();                                                                  //show error
        }
        //dynamic size for progressbars and layout weight
        Point size = new Point();                                                                 //Point point
        // getRealSize reports the full display in pixels, including the system bars, so every size
        // below is based on the physical screen rather than the app window.
        getWindowManager().getDefaultDisplay().getRealSize(size);                                 //get the size of the screen and saves it in point
        int height = size.y,                                                                      //Integer height
            width = size.x,                                                                       //Integer width
            processbarHeight = processbarHeight(height),                                          //size of the processbar
            layoutwidth = layoutwidth(width);                                                     //width of the linear Layout

        //load section
        Scanner savescanner = null;                                                               //Scanner savescanner
        if (savegame != null) {                                                                   //if savegame file is found
            savescanner = new Scanner(savegame);                                                  //savescanner equals scanner
            // The \Z delimiter matches only at the end of input, so next() returns the whole file
            // as one string, which is then split on ';'.
            savescanner.useDelimiter("\\Z");                                                      //set delimiter
            String scan = savescanner.next();                                                     //insert the next scanned element
            // The save file is a flat list of name;lifepoints;maxLifepoints triplets with no
            // trailing separator. For example, "Ann;8000;8000;Bo;500;8000" gives two players, and
            // Bo's bar is filled to 500 of 8000. A ';' in a name is saved as a fullwidth semicolon
            // (U+FF1B) and turned back here.
            String[] loadplayer = scan.split(";");                                                //split by ;
            // saveGame writes the single character "0" when there are no players, so a file of one
            // token is read as that empty marker and nothing is loaded.
            if (loadplayer.length > 1) {                                                          //if loadplayer has more than one element
                List<String> players = Arrays.asList(loadplayer);                              //players Array saved as a list
                // Index i is a name, i+1 its current lifepoints and i+2 its maximum, so the loop
                // steps by three.
                for (int i = 0; i < players.size(); i += 3) {                                     //every 3 elements form one player
                    Log.i(inf, "Player with Lifepoints" + players.get(i));                        //Log player at position i
                    if (i + 2 <= players.size()) {                                                //if i+2 is not greater than size of the players list
                        player.add(players.get(i).replace('\uFF1B', ';'));                       //add player at position i
                        lifepoints.add(Integer.parseInt(players.get(i + 1)));                     //add lifepoints at position i
                        maxLifepoints.add(Integer.parseInt(players.get(i + 2)));                  //add max lifepoints at position i
                    }
                }
                for (int i = 0; i < lifepoints.size(); i++) {                                     //for(i=0;smaller than size of lifepoints;i++)
                    ProgressBar lifepointsBar = new ProgressBar(this.getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal); //import an new processbar
                    LinearLayout.LayoutParams progressLayout = new LinearLayout.LayoutParams(layoutwidth, processbarHeight); //new LinearLayout with width of layoutwidth and height of processbarheight
                    lifepointsBar.setProgressDrawable(getResources().getDrawable(R.drawable.processbarskin)); //set the custom skin
                    progressBars.add(lifepointsBar);                                              //add the processbar to the list
                    lifepointsBar.setLayoutParams(progressLayout);                                //set layout param for lifepointsBar to progressLayout
                    lifepointsBar.setMax(maxLifepoints.get(i));                                   //set the processbar max to max lifepoints on position i
                    progressBars.get(i).setProgress(0);                                           //set the progress to 0
                    progressBars.get(i).setProgress(lifepoints.get(i));                           //set the progress to the lifepoints from the list on position i
                    // The id list is only ever counted or copied in this class; its values are
                    // never compared. Every loop uses id.size() as the player count and indexes
                    // the other lists with the same i.
                    id.add(i);                                                                    //add i to id at position i
                }
                // The backup is taken right after loading, so new round and redo bring back the
                // loaded state.
                backUpRound();                                                                    //call backUpRound() method
            }
        }
        try {
            settingsgame = openFileInput("settings.csv");                                         //get file
        } catch (FileNotFoundException e) {                                                       //if file not been found
            e.printStackTrace();                                                                  //printStackTrace
        }
        if (settingsgame != null) {                                                               //if file is found
            Scanner scanner = new Scanner(settingsgame);                                          //new scanner settings file
            scanner.useDelimiter("\\Z");                                                          //set delimiter
            String scan = scanner.next();                                                         //get next scan and save it to string scan
            String[] settings = scan.split(";");                                                  //split string by ;
            // settings[0] becomes the default for new players, and settings[1] equal to "y" turns
            // dark mode on. Any other value falls through to the light theme.
            lebenspunkte = Integer.parseInt(settings[0]);                                         //set lebenspunkte to first value of array
            if (settings[1].equals("y")) {                                                        //if second value of array = y
                darkmode.setChecked(true);                                                        //set darkmode switch on
                Main.setBackgroundColor(getResources().getColor(R.color.darkmode));               //sets background color to darkmode color
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkdarkmode)); //set statusbar color to darkmode version
                //objects.requiredNonNull ensures an expression passed as a parameter to the method is not null.
                Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimarydarkmode))); //set actionbar color to darkmode version
            } else {                                                                              //else if darkmode not true
                darkmode.setChecked(false);                                                       //set darkmode switch off
                Main.setBackgroundColor(Color.WHITE);                                             //set background white
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark)); //set statusbar color to this color
                //objects.requiredNonNull ensures an expression passed as a parameter to the method is not null.
                Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary))); //set actionbar color to this color
            }
            scanner.close();                                                                      //close the settings file
        }
        if (savescanner != null) {                                                                //if savescanner file is found
            savescanner.close();                                                                  //close the file
        }
    }

    /**
     * Sets every menu, button and the list to one visibility: rollIntro passes View.INVISIBLE and
     * showPlayerEditor View.VISIBLE.
     */
    private void visibilityAll(int visibility) {
        intro.setVisibility(visibility);
        scrollview.setVisibility(visibility);
        frightMenu.setVisibility(visibility);
        fDice.setVisibility(visibility);
        deleteMenu.setVisibility(visibility);
        fleftMenu.setVisibility(visibility);
        fABAddPlayer.setVisibility(visibility);
        fABDeletePlayer.setVisibility(visibility);
        miniaddmenu.setVisibility(visibility);
        dicemenu.setVisibility(visibility);
        clearall.setVisibility(visibility);
        fABAddPlayer.setVisibility(visibility);
        fABDeletePlayer.setVisibility(visibility);
        clearall.setVisibility(visibility);
        fABNewRound.setVisibility(visibility);
        coinmenu.setVisibility(visibility);
        floatingtoss.setVisibility(visibility);
        settings.setVisibility(visibility);
        floatingMenu.setVisibility(visibility);
        searchMenu.setVisibility(visibility);
    }

    private void showPlayerEditor() {
        // Everything is first made visible, then gamestart draws the rows, and the popup menus are
        // hidden again. Keep this order so that only the player list and the two corner menu
        // buttons stay on screen.
        visibilityAll(View.VISIBLE);

        gamestart();

        intro.setVisibility(View.INVISIBLE);
        floatmenu();
        dicemenu.setVisibility(View.INVISIBLE);
        deleteMenu.setVisibility(View.INVISIBLE);
        miniaddmenu.setVisibility(View.INVISIBLE);
        coinmenu.setVisibility(View.INVISIBLE);
        settings.setVisibility(View.INVISIBLE);
        searchMenu.setVisibility(View.INVISIBLE);

        //Ads
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(size);
        int width = size.x;
        // The banner width is the list width of a screen 100 pixels wider. Example: 720 becomes
        // 820, which gives 410 - 70 = 340; 1080 becomes 1180, which falls in the last band and
        // gives 590.
        width = width+100;
        adbanner.getLayoutParams().width = layoutwidth(width);
        adbanner.loadAd(adRequest);
    }

    private void floatmenu() {
        fDice.setVisibility(View.INVISIBLE);
        clearall.setVisibility(View.INVISIBLE);
        fABAddPlayer.setVisibility(View.INVISIBLE);
        fABDeletePlayer.setVisibility(View.INVISIBLE);
        clearall.setVisibility(View.INVISIBLE);
        fABNewRound.setVisibility(View.INVISIBLE);
        floatingtoss.setVisibility(View.INVISIBLE);
        floatingMenu.setVisibility(View.INVISIBLE);
        floatingSearch.setVisibility(View.INVISIBLE);
    }

    /**
     * Appends one player with full lifepoints to every list and creates that player's bar. The bar
     * is not placed on screen here; gamestart attaches it. The theme colours are reapplied from
     * the dark mode switch each time.
     */
    private void addPlayer(EditText name, EditText lp) {
        try {
            //dynamic size for processbars
            Point size = new Point();
            getWindowManager().getDefaultDisplay().getRealSize(size);
            int height = size.y,
                    width = size.x,
                    processbarHeight = processbarHeight(height),
                    layoutwidth = layoutwidth(width);

            if (darkmode.isChecked()) {
                Main.setBackgroundColor(getResources().getColor(R.color.darkmode));
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkdarkmode));
                Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimarydarkmode)));

            } else {
                Main.setBackgroundColor(Color.WHITE);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
                Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
            }

            // The parse runs before anything is added, so non-numeric lifepoints throw before any
            // list changes and the lists stay the same length. The same number becomes both
            // current and maximum lifepoints.
            lifepoints.add(Integer.parseInt(lp.getText().toString()));
            maxLifepoints.add(Integer.parseInt(lp.getText().toString()));
            id.add(listCounter);
            player.add(name.getText().toString());

            ProgressBar lifepointsBar = new ProgressBar(this.getApplicationContext(), null, android.R.attr.progressBarStyleHorizontal);
            LinearLayout.LayoutParams progressLayout = new LinearLayout.LayoutParams(layoutwidth, processbarHeight);
            lifepointsBar.setProgressDrawable(getResources().getDrawable(R.drawable.processbarskin));
            progressBars.add(lifepointsBar);
            lifepointsBar.setLayoutParams(progressLayout);
            lifepointsBar.setMax(Integer.parseInt(lp.getText().toString()));
            // listCounter only advances after a successful add, so a rejected entry does not use
            // up an id.
            listCounter++;
        } catch (NumberFormatException ignore) {
            Toast.makeText(this.getApplicationContext(), "Name or Lifepoints invalid", Toast.LENGTH_SHORT).show();
            lp.setText(lebenpunkte);
            name.setText(this.name);
        }
    }


    /**
     * Width of the name column and of the bar, about half the screen, adjusted by band. Examples:
     * 480 gives 240 + 5 = 245, 720 gives 360 - 30 = 330, 1080 gives 540 - 70 = 470, and 1440 gives
     * 720 unchanged.
     */
    private int layoutwidth(int width) {
        int layoutwidth = width / 2;
        Log.i(inf, "Width: " + width);
        if (width <= 480) {
            layoutwidth = layoutwidth + 5;
            Log.i(inf, "layoutwidth: " + layoutwidth);
        } else if (width <= 720) {
            layoutwidth = layoutwidth - 30;
            Log.i(inf, "layoutwidth: " + layoutwidth);
        } else if (width <= 1080) {
            layoutwidth = layoutwidth - 70;
            Log.i(inf, "layoutwidth: " + layoutwidth);
        } else {
            Log.i(inf, "layoutwidth: " + layoutwidth);
        }
        return layoutwidth;
    }

    /**
     * Bar height in pixels by screen height: up to 800 gives 50, up to 1000 gives 60, up to 2000
     * gives 70 (for example 1920), and anything taller gives 110.
     */
    private int processbarHeight(int height) {
        int processbarHeight = 110;
        Log.i(inf, "Height: " + height);
        Log.i(inf, "Height: " + height);
        if (height <= 800) {
            processbarHeight = 50;
            Log.i(inf, "nameSize: " + processbarHeight);
        } else if (height <= 1000) {
            processbarHeight = 60;
            Log.i(inf, "nameSize: " + processbarHeight);
        } else if (height <= 2000) {
            processbarHeight = 70;
            Log.i(inf, "nameSize: " + processbarHeight);
        } else {
            Log.i(inf, "nameSize: " + processbarHeight);
        }
        return processbarHeight;
    }

    private void gamestart() {
        //reset layout
        if (plusminus > 0) {
            gameLayout.removeAllViews();
        }
        //dynamic size for processbars
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(size);
        int height = size.y,
                width = size.x,
                nameSize = getNameSize(height),
                layoutwidth = layoutwidth(width);


        //main (part of gamestart)
        for (int i = 0; i < getId().size(); i++) {
            LinearLayout ll = new LinearLayout(this.getApplicationContext());
            ll.setOrientation(LinearLayout.HORIZONTAL);

            TextView playerName = new TextView(this);
            final int finalI = i;
            // finalI is a fixed copy of the loop index so the click handler opens the amount menu
            // for this row's player.
            playerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSpinnerNames(finalI);
                }
            });

            LinearLayout.LayoutParams tv = new LinearLayout.LayoutParams(layoutwidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);   // width and height
            playerName.setLayoutParams(tv);
            playerName.setGravity(Gravity.CENTER_HORIZONTAL);
            playerName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nameSize);
            playerName.setText(getPlayer().get(i));                                    // name for processbar text set here
            // The label shares the name's layout params and is added to the RelativeLayout after
            // the bar. With no positioning rules both sit at the top left, and the later child
            // draws on top, so the number overlays the bar.
            TextView lifepointsLabel = new TextView(this);                                            // sets player life/lifepointslabel
            if (darkmode.isChecked()) {
                playerName.setTextColor(Color.WHITE);
                lifepointsLabel.setTextColor(Color.WHITE);
            } else {
                playerName.setTextColor(Color.GRAY);
                lifepointsLabel.setTextColor(Color.DKGRAY);
            }
            // A player at zero or below is drawn in red, whatever the theme.
            if (getLifepoints().get(i) <= 0) {
                lifepointsLabel.setTextColor(Color.RED);
            }
            lifepointsLabel.setLayoutParams(tv);
            lifepointsLabel.setGravity(Gravity.CENTER_HORIZONTAL);
            lifepointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nameSize);
            ll.addView(playerName);                                                                                     // add name to Linear layout
            lifepointsLabel.setText(Integer.toString(getLifepoints().get(i)));                                             //lifepoint count for processbar text s
            RelativeLayout rl = new RelativeLayout(this.getApplicationContext());                                              //new relative layout
            rl.removeAllViews();
            // A view can have only one parent, and rl.addView below would throw if this bar were
            // still inside the RelativeLayout built by the previous rebuild. Emptying that old
            // parent detaches the bar and also drops the stale label, so the same ProgressBar
            // object can be placed in a fresh row every time.
            if (progressBars.get(i).getParent() != null) {                                                                 //if progressbar has an parent
                ViewGroup parent =
                        (ViewGroup) progressBars.get(i).getParent();                         //new viewgroup parent = progressbar(i) parent

                if (parent != null) {                                                                                       //if parent is not null
                    parent.removeAllViews();                                                                                //remove all parents views

                }
            }
            // setProgress does nothing when the value is unchanged, so passing through 0 first
            // makes every rebuild apply the stored lifepoints. The bar clamps to its 0..max range,
            // so a negative total shows as an empty bar while the label still prints the real
            // number.
            progressBars.get(i).setProgress(0);                                           //progressbar set progress = 0
            progressBars.get(i).setProgress(getLifepoints().get(i));      //progressbar set progress = lifepoints
            rl.addView(progressBars.get(i));                                                  //relative layout add progressbar
            rl.addView(lifepointsLabel);                                                                                //relative layout add lifepointslabel view
            ll.addView(rl);                                                                                             //linear layout add rl
            gameLayout.addView(ll);                                                                                     //gamelayout add ll
            gameLayout.canScrollVertically(1);
        }

        // Because every rebuild raises plusminus, fAdd and fSub must set it immediately before
        // doMath. Example: fSub sets 2, doMath calls gamestart, and the value is then 3, so it no
        // longer says anything about add or subtract.
        plusminus++;                                                                                                    //raise plusminus by 1
        scrollview.setVisibility(View.VISIBLE);                                                                                //set visibility
        frightMenu.setVisibility(View.VISIBLE);                                                                                //fright floatingactionbutton
        fleftMenu.setVisibility(View.VISIBLE);                                                                                 //fleft floatingactionbutton
    }

    /**
     * Text size in dip for the name and lifepoint labels: up to 800 gives 27, up to 1000 gives 29,
     * up to 2000 gives 31, and taller screens keep 33.
     */
    private int getNameSize(int height) {                                                                                    //get textSize by height of device
        int nameSize = 33;
        Log.i(inf, "Height: " + height);
        if (height <= 800) {
            nameSize = 27;
            Log.i(inf, "nameSize: " + nameSize);
        } else if (height <= 1000) {
            nameSize = 29;
            Log.i(inf, "nameSize: " + nameSize);
        } else if (height <= 2000) {
            nameSize = 31;
            Log.i(inf, "nameSize: " + nameSize);
        }
        return nameSize;
    }

    @Override
    public void onClick(View v) {                                                                 //onclick calling methods depends on clicked button
        switch (v.getId()) {                                                                      //switch v.getId()
            case R.id.intro:                                                                      //case intro
                showPlayerEditor();                                                               //call showplayereditor()
                break;
            // The backup is taken after the add, so new round returns to a roster that includes
            // the new player.
            case R.id.accept:                                                                     //case accept
                addPlayer(p, lp);                                                                 //addplayermethod
                backUpRound();                                                                    //calls backUpRound method
                gamestart();                                                                      //start game
                miniaddmenu.setVisibility(View.INVISIBLE);                                            //set visibility
                p.setText(name);                                                                  //set player to name
                lp.setText(lebenpunkte);                                                          //set lp back to default
                hide();                                                                           //hide
                break;
            // The delete is followed by a backup and a redraw, so a later new round does not bring
            // the removed player back.
            case R.id.ok:                                                                         //case ok
                deletePlayer();                                                                   //call method deletePlayer()
                backUpRound();                                                                    //calls backUpRound method
                gamestart();                                                                      //calls gamestart
                break;
            case R.id.fSub:                                                                       //case fsub
                plusminus = 2;                                                                    //set plusminus 2, for subtract
                doMath();                                                                         //call method doMath()
                addMenu.setVisibility(View.INVISIBLE);                                                //set addmenu to invisible
                multipli.setText("1");                                                        //set multipli text to default 1
                hide();                                                                           //hide
                break;
            case R.id.fAdd:                                                                       //case fAdd
                plusminus = 1;                                                                    //plusminus 1 for add
                doMath();                                                                         //call doMath()
                addMenu.setVisibility(View.INVISIBLE);                                                //set visibility
                multipli.setText("1");                                                        //set multipli text to 1
                hide();                                                                           //hide
                break;
            case R.id.newround:                                                                   //case newround
            // newround and clear all share this branch: the list of players is emptied and no
            // backup is taken, so redo still restores the previous snapshot.
            case R.id.floatingActionButtonclearall:                                               //case clear all
                player.clear();                                                                   //clear player list
                lifepoints.clear();                                                               //clear lp list
                maxLifepoints.clear();                                                            //clear max lp list
                id.clear();                                                                       //clear id list
                progressBars.clear();                                                             //clear progress bar list
                gameLayout.removeAllViews();                                                      //clear window
                checkMenuVisibility();                                                            //check menu visibility
                winnerscreen.setVisibility(View.INVISIBLE);                                       //hide winnerscreen
                break;
            case R.id.saveplayer:                                                                 //case saveplayer
                saveGame();                                                                       //call savegame method
                break;
            case R.id.searchbutton:                                                               //case searchbutton
                searchMenu.setVisibility(View.INVISIBLE);                                         //hide search menu
                search();                                                                         //open card search
                // After the search is launched, the field goes back to its default example text.
                searchText.setText("Pot of Greed");                                               //reset search text
                break;
            case R.id.roll:                                                                       //case roll
                // These strings must match the labels built in rollDice exactly; any other
                // selection rolls nothing.
                String rollSpin = dices.getSelectedItem().toString();                                  //String rollSpin is selected item from dice spinner

                switch (rollSpin) {                                                               //switch rollspin
                    case "1 Dice":                                                                //case on clicked 1 dice
                        diceplace.removeAllViews();                                                   //clear window
                        addDice(1);                                                               //call addDice Method
                        break;
                    case "2 Dice":                                                                //case clicked 2 dice
                        diceplace.removeAllViews();                                                   //clear window
                        addDice(2);                                                               //call addDice Method
                        break;
                    case "3 Dice":                                                                //case on clicked 3 dice
                        diceplace.removeAllViews();                                                   //clear window
                        addDice(3);                                                               //call addDice Method
                        break;
                    case "4 Dice":                                                                //case on clicked 4 dice
                        diceplace.removeAllViews();                                                   //clear window
                        addDice(4);                                                               //call addDice Method
                        break;
                }
                break;
            case R.id.floatingMenuButton:                                                         //case on clicked fright
                // The open or closed state of the right menu is read from fDice alone.
                if (fDice.getVisibility() == View.INVISIBLE) {                                        //call moveupright with -(fab height) move up
                    fDice.setVisibility(View.VISIBLE);                                                                    //fright on
                    floatingtoss.setVisibility(View.VISIBLE);                                                                   //fleft on
                    floatingSearch.setVisibility(View.VISIBLE);                                                               //fab on
                    floatingMenu.setVisibility(View.VISIBLE);                                                                 //fab on
                    // Negative translationY moves up; each step is one button height plus 15
                    // pixels of gap.
                    moveupright(-(fABAddPlayer.getHeight() + 15));

                } else {                                                                      //else
                    moveupright(0);                                                                 //calls moveupright with 0 as the param to reposition, for better animation
                    Handler handler = new Handler();

                    // The buttons are hidden only after the slide back to 0 has had 120 ms to run,
                    // so they do not vanish in mid-air.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            fDice.setVisibility(View.INVISIBLE);                                                               //fright off
                            floatingtoss.setVisibility(View.INVISIBLE);                                                              //fleft left off
                            floatingSearch.setVisibility(View.INVISIBLE);                                                        //fab off
                            floatingMenu.setVisibility(View.INVISIBLE);                                                            //fleft05diff off
                        }
                    }, 120);

                }
            break;
            case R.id.floatDice:                                                              //case dice sloat
                if (dicemenu.getVisibility() == View.INVISIBLE) {                                             //check Visibility
                    checkMenuVisibility();                                                        //check menu visibility
                    rollDice();                                                                   //rollDice method calls
                } else {
                    dicemenu.setVisibility(View.INVISIBLE);                                               //set visibility
                }
                break;
            case R.id.floatingActionButtonAddPlayer:                                          //case add player
                if (miniaddmenu.getVisibility() == View.INVISIBLE) {                              //check visibility
                    checkMenuVisibility();                                                        //check menu visibility
                    miniaddmenu.setVisibility(View.VISIBLE);                                      //show add menu
                } else {
                    miniaddmenu.setVisibility(View.INVISIBLE);                                    //hide add menu
                    p.setText(name);                                                              //reset name
                    lp.setText(lebenpunkte);                                                      //reset lifepoints
                }
                break;
            case R.id.floatingActionButtonDeletePlayer:                                       //case delete player
                if (deleteMenu.getVisibility() == View.INVISIBLE) {                               //check visibility
                    checkMenuVisibility();                                                        //check menu visibility
                    delPlayerSubmenu();                                                           //show delete menu
                } else {
                    deleteMenu.setVisibility(View.INVISIBLE);                                     //hide delete menu
                }
                break;
            case R.id.floatingleftMenu:
                // The open or closed state of the left menu is read from fABAddPlayer alone.
                if (fABAddPlayer.getVisibility() == View.INVISIBLE) {                                        //call moveupleft with -(fab height) move up
                    fABAddPlayer.setVisibility(View.VISIBLE);
                    fABDeletePlayer.setVisibility(View.VISIBLE);
                    clearall.setVisibility(View.VISIBLE);
                    fABNewRound.setVisibility(View.VISIBLE);
                    moveupleft(-(fABAddPlayer.getHeight() + 15));

                } else {                                                                     //else
                    moveupleft(0);                                                                  //calls moveupleft with 0 as the param to reposition, for better animation
                    Handler handler = new Handler();

                    // 130 ms matches the longest of the four slide-back animations.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            fABDeletePlayer.setVisibility(View.INVISIBLE);
                            fABAddPlayer.setVisibility(View.INVISIBLE);
                            fABNewRound.setVisibility(View.INVISIBLE);
                            clearall.setVisibility(View.INVISIBLE);
                        }
                    }, 130);

                }
            break;
            case R.id.floatingtoss:
                // Closing the coin menu also removes the last result, so it opens empty next time.
                if (coinmenu.getVisibility() == View.INVISIBLE) {                                             //getVisibilty == invisible
                    checkMenuVisibility();                                                        //check menu visibility
                    coinmenu.setVisibility(View.VISIBLE);                                                     //set visibility
                } else {
                    coinmenu.setVisibility(View.INVISIBLE);                                               //set visibility
                    coinplace.removeAllViews();                                                       //remove view
                }
                break;
            case R.id.tosscoin:
                tossingCoin();                                                                    //call tossing method
                break;
            case R.id.floatingMenu:
                if (settings.getVisibility() == View.INVISIBLE) {                                             //getVisibility == invisible
                    // The field is filled with the current default each time the settings menu
                    // opens.
                    editLP.setText(Integer.toString(lebenspunkte));                                                         //set life points to editor
                    checkMenuVisibility();                                                        //check menu visibility
                    settings.setVisibility(View.VISIBLE);                                                     //set visibility

                } else {
                    settings.setVisibility(View.INVISIBLE);                                               //set visibility
                }
                break;
            case R.id.floatingSearch:
                if (searchMenu.getVisibility()==View.INVISIBLE){
                    checkMenuVisibility();
                    ArrayAdapter<String> la = new ArrayAdapter<String>(this,                                            //new array list
                    android.R.layout.simple_gallery_item);                                                              //which is an simple layout
                    la.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);                          //la default dropdown
                    laSpin.setAdapter(la);                                                                              //set adapter
                    // The codes are shown in uppercase; search lowercases the selected one again.
                    String[] languages = new String[] {"en", "ja", "de", "fr", "it", "es", "pt", "ko"};                 //languages array
                    for (String item : languages) {                                                                     //for languages add to spinner
                        la.add(item.toUpperCase());                                                                     //add name as countryshort form
                        laSpin.setAdapter(la);                                                                          //set adapter
                    }
                    searchMenu.setVisibility(View.VISIBLE);
                }else{
                    searchMenu.setVisibility(View.INVISIBLE);                                                               //search menu off
                    searchText.setText("Pot of Greed");
                }
                break;
            case R.id.settingsapply:
                apply();                                                                          //init apply method
                hide();                                                                           //hide keyboard
                break;
            case R.id.redo:                                                                       //case redo
            // redo and new round share this branch: it restores the backup and redraws.
            case R.id.floatingActionButtonNewRound:                                               //case new round
                player.clear();                                                                   //clear the player list
                lifepoints.clear();                                                               //clear the lifepoints list
                maxLifepoints.clear();                                                            //clear the max lifepoints list
                id.clear();                                                                       //clear id list
                progressBars.clear();                                                             //clear progress bar list
                checkMenuVisibility();                                                            //check menu visiblity
                // Restores all five lists to the last snapshot. Because the snapshot lists were
                // filled together, idbackup.size() bounds every one of them.
                for (int i = 0; i < idbackup.size(); i++) {                                       //refill all lists from backup
                    player.add(playerbackup.get(i));                                              //refill player
                    lifepoints.add(lifepointsbackup.get(i));                                      //refill lifepoints
                    maxLifepoints.add(maxLifepointsbackup.get(i));                                //refill max lifepoints
                    id.add(idbackup.get(i));                                                      //refill id
                    progressBars.add(progressBarsbackup.get(i));                                  //refill progress
                }
                winnerscreen.setVisibility(View.INVISIBLE);                                       //set winnerscreen to invisible
                gamestart();
                break;
        }
    }

    private void search() {
        // The spinner shows uppercase codes; they are lowercased back for the request_locale
        // parameter.
        String lang = laSpin.getSelectedItem().toString().toLowerCase();
        // Reserved characters are percent-encoded and spaces become '+' for the keyword parameter.
        String keyword = Uri.encode(String.valueOf(searchText.getText()), " ").replace(' ','+');
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setData(Uri.parse("https://www.db.yugioh-card.com/yugiohdb/card_search.action?ope=1&sess=1&rp=20&stype=&keyword="+keyword+"&ctype=&request_locale="+lang));
        startActivity(view);

    }

    private void saveGame() {                                                                 //saving game method
        StringBuilder builder = new StringBuilder();                                                                 //create new StringBuilder
        if (getId().size() > 0) {                                                               //if id size is grater than 0
            for (int i = 0; i < getId().size(); i++) {                                          //set i=0 smaller that id size += 1
                // Every triplet except the last is followed by ';'. This matches the split in
                // load, where a trailing separator would add nothing. Example: two players give
                // "Ann;8000;8000;Bo;500;8000".
                if (i + 1 != getId().size()) {                                                      //if not last element
                    builder.append(getPlayer().get(i).replace(';', '\uFF1B')).append(";").append(getLifepoints().get(i)).append(";").append(maxLifepoints.get(i)).append(";"); //insert name, lp and maxlp separated by ;
                } else {                                                                            //if last element
                    builder.append(getPlayer().get(i).replace(';', '\uFF1B')).append(";").append(getLifepoints().get(i)).append(";").append(maxLifepoints.get(i)); //insert without Delimiter
                }
            }
        } else {                                                                                //if not greater
            // An empty roster is written as the single character "0", which load treats as "no
            // players".
            builder.append(0);                                                                  //insert 0
        }
        try {
            FileOutputStream fileOutputStream = openFileOutput("savegame.csv", MODE_PRIVATE); //write file
            fileOutputStream.write(builder.toString().getBytes());                                  //output to file
            fileOutputStream.close();                                                               //close output
        } catch (FileNotFoundException e) {                                                       //catch notfound fileexeption
            e.printStackTrace();                                                                  //print error
        } catch (IOException e) {                                                                 //try write to fileexeption
            e.printStackTrace();                                                                  //print error
        }
        Toast.makeText(getApplicationContext(), "Game saved", Toast.LENGTH_SHORT).show();                                                                  //send game saved to user
    }

    private void saveSettings() {                                                                 //saved settings
        StringBuilder builder = new StringBuilder();                                                                 //new StringBuilder

        // settings.csv holds two fields, default lifepoints and the dark mode flag y or n.
        // Example: "8000;y". An empty field stores 6000.
        if (!editLP.getText().toString().equals("")) {                                              //if editlp is not empty
            int addEditLP = Integer.parseInt(editLP.getText().toString());                            //parse the int
            builder.append(addEditLP);                                                          //append lifepoints
        } else {
            builder.append(6000);                                                               //just set the default
        }

        if (darkmode.isChecked()) {                                                                  //if darkmode is checked
            builder.append(";").append("y");                                                    //set parameter y for saving
        } else {
            builder.append(";").append("n");                                                    //set parameter n for saving
        }

        try {
            FileOutputStream fileOutputStream = openFileOutput("settings.csv", MODE_PRIVATE); //save it formated
            fileOutputStream.write(builder.toString().getBytes());                                  //output stream
            fileOutputStream.close();                                                               //close stream
        } catch (FileNotFoundException e) {                                                       //catch notfoundfileexeption
            e.printStackTrace();                                                                  //print error
        } catch (IOException e) {                                                                 //catch ioexeption
            e.printStackTrace();                                                                  //if you cant write file
        }
        Toast.makeText(getApplicationContext(), "Settings saved", Toast.LENGTH_SHORT).show();                                                                  //sending that it was successfull
    }

    private void apply() {                                                                        //setings option
        if (darkmode.isChecked()) {                                                                  //if darkmode is cheched
            Main.setBackgroundColor(getResources().getColor(R.color.darkmode));           //set colors to darkmode
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDarkdarkmode)); //as darkmode colors
            Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimarydarkmode)));
        } else {                                                                              //if not
            Main.setBackgroundColor(Color.WHITE);                                         //reset background
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark)); //set colors
            Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary))); //default colors
        }
        // An empty field falls back to 6000, the same default that saveSettings writes.
        if (!editLP.getText().toString().equals("")) {                                              //if editlp is not empty
            lebenspunkte = Integer.parseInt(editLP.getText().toString());                           //set to entered lifepoints
        } else {
            lebenspunkte = 6000;                                                                //just set the standart
        }
        saveSettings();                                                                       //save settings parameters
        settings.setVisibility(View.INVISIBLE);                                                   //hide menu
        // The rows are rebuilt so the label colours follow the dark mode switch just applied.
        gamestart();
    }

    private void tossingCoin() {
        Random r = new Random();
        // 0 shows the zahl image and 1 the kopf image, each scaled to 250 by 250 pixels.
        int result = r.nextInt(2);                                                        //random 0 or 1
        ImageView image = new ImageView(this.getApplicationContext());                                                           //new image
        coinplace.removeAllViews();                                                           //remove all view from cointplace
        if (result == 0) {                                                                    //0 is zahl
            image.setImageBitmap(Bitmap.createScaledBitmap(                               //as we need to scale the image manualy
            BitmapFactory.decodeResource(this.getResources(), R.drawable.zahl), 250, 250, //use that create image
            true));                                                                       //save pic into setimagebitmap
            coinplace.addView(image);                                                         //add view into coinplace
        } else {                                                                              //1 is kopf
            image.setImageBitmap(Bitmap.createScaledBitmap(                               //scale the image
            BitmapFactory.decodeResource(this.getResources(), R.drawable.kopf), 250, 250, //save it to pic again
            true));
            coinplace.addView(image);                                                         //add view
        }
    }

    /**
     * Every view in the window shares one window token, so passing addto's token hides the
     * keyboard whichever field had focus.
     */
    private void hide() {                                                                         //hiding keyboard
        //hide the softkeybord after filling
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(addto.getWindowToken(), 0);
        }
    }

    private void backUpRound() {                                                                  //backup to restart round
        playerbackup.clear();                                                                     //clear playerbackup
        lifepointsbackup.clear();                                                                 //clear lpbackup
        maxLifepointsbackup.clear();                                                              //clear max lpbackup
        idbackup.clear();                                                                         //clear idbackup
        progressBarsbackup.clear();                                                               //clear progreebarbkup
        // The backup is rebuilt from scratch each time, so it always reflects the roster as it is
        // at the moment of the call.
        for (int i = 0; i < this.id.size(); i++) {                                                //for all list elements +1
            playerbackup.add(getPlayer().get(i));                                           //save every player
            lifepointsbackup.add(getLifepoints().get(i));                                  //playerlifice points
            maxLifepointsbackup.add(maxLifepoints.get(i));                                      //save max lifepoints
            idbackup.add(getId().get(i));                                                    //save id
            progressBarsbackup.add(progressBars.get(i));                                        //save progress
        }
    }

    @Override
    public void onBackPressed() {                                                                 //at pressing back button
        // super is not called, so the back key never closes the activity; each press only closes
        // one open menu.
        checkMenuVisibility();                                                                    //checkmenu visibility
    }

    /**
     * Closes at most one menu per call, checked in this fixed order. The add and amount menus also
     * reset their input fields when they are closed here.
     */
    private void checkMenuVisibility() {                                                          //check menu visibility
        if (deleteMenu.getVisibility() != View.INVISIBLE) {
            deleteMenu.setVisibility(View.INVISIBLE);
        } else if (miniaddmenu.getVisibility() != View.INVISIBLE) {
            miniaddmenu.setVisibility(View.INVISIBLE);
            p.setText(name);
            lp.setText(lebenpunkte);
        } else if (dicemenu.getVisibility() != View.INVISIBLE) {
            dicemenu.setVisibility(View.INVISIBLE);
        } else if (winnerscreen.getVisibility() != View.INVISIBLE) {
            winnerscreen.setVisibility(View.INVISIBLE);
        } else if (addMenu.getVisibility() != View.INVISIBLE) {
            addMenu.setVisibility(View.INVISIBLE);
            multipli.setText("1");
        } else if (coinmenu.getVisibility() != View.INVISIBLE) {
            coinmenu.setVisibility(View.INVISIBLE);
            coinplace.removeAllViews();
        } else if (settings.getVisibility() != View.INVISIBLE) {
            settings.setVisibility(View.INVISIBLE);
        }else if(searchMenu.getVisibility()!= View.INVISIBLE){
            searchMenu.setVisibility(View.INVISIBLE);
        }
    }

    private void deletePlayer() {                                                                      //delete player
        // 900 marks "not found". The loop does not stop at the first match, so with duplicate
        // names the last matching player is the one removed.
        int pos = 900;                                                                          //save the integer position
        for (int i = 0; i < getId().size(); i++) {                                                 //check size of id list +1
            if (getPlayer().get(i).equals(deleteSpinner.getSelectedItem().toString())) {            //if playername equals selected item
                pos = i;                                                                            //override that pos

            }
        }
        if (pos != 900) {                                                                          //if a player was found
            player.remove(pos);                                                                     //remove player position
            lifepoints.remove(pos);                                                                 //remove player position
            maxLifepoints.remove(pos);                                                              //remove player position
            id.remove(pos);                                                                         //remove player position
            progressBars.remove(pos);                                                               //remove player position
            // The delete menu is visible at this point, so delPlayerSubmenu hides it; if the
            // roster is now empty it is hidden as well.
            delPlayerSubmenu();                                                                 //call delplayersubmenu()
        }

    }

    /**
     * Toggles the delete menu. Each time it opens, the spinner is rebuilt from the current roster,
     * so deleted players never show up. With no players the menu stays hidden.
     */
    private void delPlayerSubmenu() {                                                                   //submenu for dele
        if (getPlayer().size() != 0) {                                                                //if listsize is not 0
            if (deleteMenu.getVisibility() != View.VISIBLE) {                                              //set Visibility
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                        android.R.layout.simple_gallery_item);                                      //setting arrayadapter
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);     //default layoutstyle
                deleteSpinner.setAdapter(arrayAdapter);                                                 //set deletespinner
                for (int i = 0; i < getId().size(); i++) {                                               //check size of id rising by 1
                    arrayAdapter.add(getPlayer().get(i));                                                 //add player to arrayadapter list
                    deleteSpinner.setAdapter(arrayAdapter);
                }
                deleteMenu.setVisibility(View.VISIBLE);
            } else {
                deleteMenu.setVisibility(View.INVISIBLE);
            }
        } else {
            deleteMenu.setVisibility(View.INVISIBLE);
        }
    }


    private void rollDice() {                                                                          //Dice rolling options
        if (dicemenu.getVisibility() == View.INVISIBLE) {
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_gallery_item);                                          //setting arrayadapter
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);     //default layoutstyle
            dices.setAdapter(arrayAdapter);                                                             //set dice spinner
            for (int i = 1; i <= 4; i++) {
                // The labels are "1 Dice" to "4 Dice", which the roll switch compares against.
                arrayAdapter.add(i + " Dice");
                dices.setAdapter(arrayAdapter);
            }
            dicemenu.setVisibility(View.VISIBLE);
        } else {
            dicemenu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * count is the number of dice to draw. The caller clears diceplace first, so each roll
     * replaces the previous one.
     */
    private void addDice(int count) {                                                            //adding dice to screen
        for (int i = 1; i <= count; i++) {
            // nextInt(6) gives 0..5, so each die shows 1..6.
            int number = new Random().nextInt(6) + 1;                                       //create random from 0 to 5, +1 of results
            int scale = diceScale();
            ImageView image = new ImageView(this.getApplicationContext());


            // Faces 1 to 6 use drawables a to f. The 10-pixel right padding spaces the dice apart
            // in the row.
            switch (number) {
                case 1:
                    image.setImageBitmap(Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(this.getResources(), R.drawable.a), scale, scale, true));
                    image.setPadding(0, 0, 10, 0);
                    diceplace.addView(image);
                    break;
                case 2:
                    image.setImageBitmap(Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(this.getResources(), R.drawable.b), scale, scale, true));
                    image.setPadding(0, 0, 10, 0);
                    diceplace.addView(image);
                    break;
                case 3:
                    image.setImageBitmap(Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(this.getResources(), R.drawable.c), scale, scale, true));
                    image.setPadding(0, 0, 10, 0);
                    diceplace.addView(image);
                    break;
                case 4:
                    image.setImageBitmap(Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(this.getResources(), R.drawable.d), scale, scale, true));
                    image.setPadding(0, 0, 10, 0);
                    diceplace.addView(image);
                    break;
                case 5:
                    image.setImageBitmap(Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(this.getResources(), R.drawable.e), scale, scale, true));
                    image.setPadding(0, 0, 10, 0);
                    diceplace.addView(image);
                    break;
                case 6:
                    image.setImageBitmap(Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(this.getResources(), R.drawable.f), scale, scale, true));
                    image.setPadding(0, 0, 10, 0);
                    diceplace.addView(image);
                    break;
            }                                                                                       //set image ressource to corresponding number
        }
    }

    /**
     * Dice image edge in pixels by screen height: up to 800 gives 60, up to 1520 gives 75 (for
     * example 1280), and anything taller gives 120 (for example 1920). The initial 75 is always
     * replaced by one of the branches.
     */
    private int diceScale() {
        int scale = 75;                                                          //init scale
        Point info = new Point();                                                          //new point wich sucks data about dimensions
        this.getWindowManager().getDefaultDisplay().getRealSize(info);                   //saves all point loaded info to object point the real heights
        Log.i(inf, "Height: " + info.y);                                                //put this to logcat

        if (info.y <= 800) {                                                                //check lower or equal height
            scale = 60;
            Log.i(inf, "scale: " + scale);
        } else if (info.y <= 1520) {                                                        //or lower or equal 1520
            scale = 75;
            Log.i(inf, "scale: " + scale);
        } else {                                                                            //or higher
            scale = 120;
            Log.i(inf, "scale: " + scale);
        }
        return scale;                                                                       //return calculated scale
    }

    private void doMath() {                                                                   //doing the math
        // Only the value 1 means add; any other value, including the 2 set by fSub, runs the
        // subtract branch.
        if (plusminus == 1) {                                                                 //if plusminus is 1
            for (int i = 0; i < getId().size(); i = i + 1) {                                     //beggining check loop
                if (getPlayer().get(i) == names.getSelectedItem()) {                              //check selected name
                    int temp = getLifepoints().get(i);                                              //create temporary int
                    try {                                                                           //try to find local number exeption
                        // New total = current + amount × multiplier. Example: 8000 with amount 500
                        // and multiplier 2 gives 9000.
                        temp = temp + (Integer.parseInt(addto.getText().toString()) * Integer.parseInt(multipli.getText().toString()));

                    } catch (NumberFormatException e) {                                           //if something goes wrong
                        Log.i("NumberFormatException", "Keine Eingabe f\u00fcr addto oder multipli Edittext"); //logcat message
                        temp = temp + 0;                                                          //do nothing; dont loose lifepoints
                        addto.setText("100");
                        multipli.setText("1");
                    }
                    // The same bar object is written back at the same index, so the progressBars
                    // entry does not change.
                    ProgressBar pb = progressBars.get(i);                                               //select the progressbar to edit his info
                    pb.setProgress(temp);                                                               //set the progressbar
                    progressBars.set(i, pb);                                                            //set the modified progress
                    lifepoints.set(i, temp);                                                            //save data into list
                    // The amount menu is hidden inside the loop, once a player has matched.
                    addMenu.setVisibility(View.INVISIBLE);                                               //hide
                    gamestart();                                                                      //start gamestart
                }
            }
        } else {                                                                                      //to subtract
            for (int i = 0; i < getId().size(); i++) {                                       //id list counting
                if (getPlayer().get(i) == names.getSelectedItem()) {                          //if name equals selected item
                    int temp = getLifepoints().get(i);                                          //create a temp
                    try {                                                                       //trying to catch local numberexeption
                        // Example: 8000 with amount 500 and multiplier 2 gives 7000.
                        temp = temp - (Integer.parseInt(addto.getText().toString()) * Integer.parseInt(multipli.getText().toString())); //do sub and multiply
                    } catch (Exception e) {                                                       //if catch an exeption
                        Log.i("NumberFormatException", "Keine Eingabe f\u00fcr addto oder multipli Edittext"); //log message to explain
                        temp = temp + 0;                                                          //do nothing
                        addto.setText("100");
                        multipli.setText("1");
                    }
                    ProgressBar pb = progressBars.get(i);
                    pb.setProgress(temp);
                    progressBars.set(i, pb);
                    lifepoints.set(i, temp);
                    // Zero or below counts as out. The negative value is kept in lifepoints, and
                    // gamestart draws that label in red.
                    if (temp <= 0) {                                                              //if the temp is 0 or lower
                        winnerOrOut(getPlayer().get(i));                                      //init winnerOrOut() method
                    } else {
                        lifepoints.set(i, temp);
                    }
                    addMenu.setVisibility(View.INVISIBLE);
                    gamestart();
                }
            }
        }
    }


    /**
     * Called when a player drops to zero or below. With two or more players it shows the winner
     * screen once exactly one player is left above zero.
     */
    private void winnerOrOut(String playername) {                                           //winning or kickout screen
        // Integer.MAX_VALUE marks "player not found", since no list index can reach it.
        int position = Integer.MAX_VALUE;                                                    //define position as the highest int there is

        int range = getId().size() - 1;                                                     //set range to list size
        try {                                                                               //try to out of bounds exeption
            for (int i = 0; i <= range; i++) {                                              //begin position check loop from first to last
                if (getPlayer().get(i).equals(playername)) {                                //if player equals selected item
                    position = i;
                    range = range - 1;                                                      //range - 1
                }
            }
        } catch (IndexOutOfBoundsException e) {                                             //if an out of range exception happens
            Log.i(getString(R.string.indexerror), "ignored");                               //ignore and log that
        }

        // Both the match and a roster of at least two are required before the last-player check
        // runs.
        if (position != Integer.MAX_VALUE && getId().size() >= 2) {                             //if there are two or more and the player was found
            if (lastman()) {                                                                  //if only one player is left
                for (int i = 0; i < getId().size(); i++) {
                    // lastman is true only when exactly one entry is above zero, so this loop
                    // names that single player.
                    if (getLifepoints().get(i) > 0) {                                     //if lifepoints grater 0
                        winner.setText(getPlayer().get(i));                               //sets the shown player as the winner
                    }
                }
                winnerscreen.setVisibility(View.VISIBLE);
            }

        } else if (position != Integer.MAX_VALUE) {                                             //if the player was found but there are less than 2 players
            for (int i = 0; i < getId().size(); i++) {
                if (getPlayer().get(i) != names.getSelectedItem()) {                      //if player is not the selected item
                    lifepoints.set(i, 0);                                               //out of the room lifepoints of 0
                    addMenu.setVisibility(View.INVISIBLE);                                   //sets visibility
                    gamestart();
                }
            }
        }
    }

    /**
     * True when exactly one player is above zero. Examples: [0, -200, 1500] gives 3 - 2 = 1, which
     * is true; [0, 0] gives 2 - 2 = 0, which is false, so nobody wins.
     */
    private boolean lastman() {                                                                          //last man standing
        int n = 0;
        for (int i = 0; i < getLifepoints().size(); i = i + 1) {                                 //check from 0 to 1 less than the list size
            if (getLifepoints().get(i) <= 0) {                                              //if lifepoints are 0 or lower
                n++;                                                                        //raise n
            }
        }
        return getId().size() - n == 1;                                                   //true if exactly one player is not eliminated
    }

    private void setSpinnerNames(int i) {                                                               //setting names for spinner
        // Tapping a name toggles the amount menu. The spinner is refilled each time it opens.
        if (addMenu.getVisibility() != View.VISIBLE) {                                                        //setting visibility for invisble
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_gallery_item);                                           //basic layout from library
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);        //basic dropdown from library as base
            names.setAdapter(arrayAdapter);                                                             //set arrayadapter into position
            for (int j = 0; j < getId().size(); j = j + 1) {                                                   //creates a + 1 loop from 0 to id list size
                arrayAdapter.add(getPlayer().get(j));                                                      //fill the adapter with player on pos j
                names.setAdapter(arrayAdapter);                                                         //set the adapter
            }
            // The adapter is filled in player order, so the clicked row index i selects that same
            // player.
            names.setSelection(i);                                                                  //sets the standard selection to clickedbutton
            checkMenuVisibility();                                                                    //sets all other menus invisible
            addMenu.setVisibility(View.VISIBLE);                                                      //sets the add menu to visible
        } else {
            addMenu.setVisibility(View.INVISIBLE);                                                       //hides the add menu after clicking again
        }
    }

    /**
     * Stacks the four left buttons above the menu button at y, 2y, 3y and 4y pixels. Example: a
     * button height of 168 gives y = -183, so the offsets are -183, -366, -549 and -732. Passing 0
     * moves them back.
     */
    private void moveupleft(float y) {                                                                      //moving menu left up
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(fABDeletePlayer, "translationY", y);                                                          //animate float up at pos x
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(fABAddPlayer, "translationY", y * 2);                                //animate the other up
        ObjectAnimator animation3 = ObjectAnimator.ofFloat(fABNewRound, "translationY", y * 3);                                  //animate the these 4 the same
        ObjectAnimator animation4 = ObjectAnimator.ofFloat(clearall, "translationY", y * 4);                                  //but different param by 1
        // Longer durations for the higher buttons make them fan out one after another; the longest
        // takes 130 ms.
        animation1.setDuration(100);                                                        //set self delay
        animation2.setDuration(110);
        animation3.setDuration(120);
        animation4.setDuration(130);
        animation1.start();                                                                 //start all animation
        animation2.start();
        animation3.start();
        animation4.start();
    }

    private void moveupright(float y) {                                                                         //moving menu right up
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(floatingtoss, "translationY", y);                                            //see above
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(fDice, "translationY", y * 2);
        ObjectAnimator animation3 = ObjectAnimator.ofFloat(floatingSearch, "translationY", y * 3);
        ObjectAnimator animation4 = ObjectAnimator.ofFloat(floatingMenu, "translationY", y * 4);
        animation1.setDuration(100);                                                        //same here
        animation2.setDuration(110);
        animation3.setDuration(120);
        animation4.setDuration(130);
        animation1.start();                                                                 //to start all animation
        animation2.start();
        animation3.start();
        animation4.start();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {                                           //onfocus over the edittexts
        // Focusing a field clears it so the user types a fresh value; the lifepoints field gets
        // the current default instead.
        switch (v.getId()) {                                                                    //override case
            case R.id.p:                                                                        //if player is in focus
                if (hasFocus) {                                                          //call this method
                    p.setText("");
                }
                break;
            case R.id.lp:
                if (hasFocus) {                                                          //if in focus of lp
                    lp.setText(Integer.toString(lebenspunkte));                                              //text to lifepoints
                }
                break;
            case R.id.searchText:
                if (hasFocus) {                                                          //if in focus of searchText
                    searchText.setText("");                                                              //clear text
                }
                break;
            case R.id.addto:
                if (hasFocus) {                                                          //if in focus addto
                    addto.setText("");                                                                //clear text
                }
                break;
            case R.id.editLP:
                if (hasFocus) {                                                          //if in focus editLP
                    editLP.setText("");                                                               //clear text
                }
                break;
            case R.id.multipli:                                                                 //if in focus multipli
                if (hasFocus) {
                    multipli.setText("");
                }
                break;
        }
    }
}
