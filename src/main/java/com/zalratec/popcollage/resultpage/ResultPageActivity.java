/*
 * Shows the result page. It reads share data and an ordered list of card types from the launching
 * intent, builds one card for each supported and available type, and lists them through
 * ResultAdapter, which reads the cards field directly. ScrollListener, BackClickListener and
 * RightClickListener work through package-visible fields of this activity, such as card positions
 * and the one-time reported and shown flags. onResume drops cards that are no longer available and
 * recomputes their positions, and onDestroy releases the cards that remain. Opening and going back
 * each send an analytics event.
 */
package com.zalratec.popcollage.resultpage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratec.popcollage.BaseActivity;
import com.zalratec.popcollage.util.Analytics;
import com.zalratec.popcollage.util.AppPrefs;
import com.zalratec.popcollage.util.ToastUtils;
import com.zalratec.popcollage.resultpage.card.CardType;
import com.zalratec.popcollage.resultpage.card.RateCard;
import com.zalratec.popcollage.resultpage.card.ResultCard;
import com.zalratec.popcollage.resultpage.card.ShareCard;
import com.zalratec.popcollage.resultpage.rate.RateOverlay;
import com.zalratec.popcollage.view.TopBarLayout;
import com.superhero.photosuits.frame.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultPageActivity extends BaseActivity {

    private static final String TAG = ResultPageActivity.class.getSimpleName();

    /**
     * Static and shared across instances; it is reset to "" each time the intent extras are
     * loaded.
     */
    public static String pendingShareText = "";

    private ResultAdapter adapter;
    private ArrayList<CardType> cardTypes;
    private boolean isSendJifen;
    private boolean snsShareCardEnabled;
    private String shareText = "";
    private String shareUrl = null;
    private String shareUrlTitle = null;
    private String shareUrlDescription = null;
    private Uri shareUri = null;
    private int shareRequestCode = 2;
    private String originalPath = null;

    private String shareVideoPath;

    boolean firstScroll = true;
    private TopBarLayout topBar;
    TextView titleView;
    ListView listView;
    ArrayList<ResultCard> cards = new ArrayList<ResultCard>();
    /**
     * Index in cards, not in the adapter, which has a header in front; -1 means there is no share
     * card.
     */
    int shareCardPosition = -1;
    boolean shareCardReported = false;
    /**
     * Index of the rate card in cards, or -1 when there is none.
     */
    int ratePosition = -1;
    boolean rateReported = false;
    boolean rateShown = false;
    boolean scrolled = false;
    boolean scrolledToEnd = false;

    private int activityEnter = 1; // 標識結果頁從哪裏进入

    /**
     * Enter types 9, 10 and 11 switch the top bar to the share title.
     */
    public static boolean isShareCardType(int enterType) {
        return enterType == 9 || enterType == 11
                || enterType == 10;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);
        // May call finish; the isFinishing check below then skips building the views.
        loadIntentExtras();
        if (isFinishing()) {
            return;
        }
        setupViews();

        JSONObject jobject = new JSONObject();
        try {
            jobject.put("rp_k", "rp_osk");
            jobject.put("wm", AppPrefs.getWatermark());
            Analytics.sendJson("rp_k",jobject);
        } catch (JSONException e) {
        }
    }

    private void loadIntentExtras() {
        String uriStr = this.getIntent().getStringExtra("share_uri");
        // A missing extra calls finish, and onCreate then stops before building the views.
        if (TextUtils.isEmpty(uriStr) || (shareUri = Uri.parse(uriStr)) == null) {
            ToastUtils.showShortToastRes(R.string.dd);
            finish();
        }
        shareVideoPath=getIntent().getStringExtra("share_video_path");
        originalPath = this.getIntent().getStringExtra("mOriginalPath");

        isSendJifen = this.getIntent().getBooleanExtra("isSendJifen", false);
        shareText = this.getIntent().getStringExtra("share_text");
        shareUrl = this.getIntent().getStringExtra("share_url");
        shareUrlTitle = this.getIntent().getStringExtra("share_url_title");
        shareUrlDescription = this.getIntent().getStringExtra("share_url_description");

        activityEnter = this.getIntent().getIntExtra("activity_enter", 1);
        snsShareCardEnabled = this.getIntent().getBooleanExtra("sns_share_card_enabled", true);

        // Unchecked cast; null when the extra is absent, in which case the default order is used.
        cardTypes = (ArrayList<CardType>)getIntent().getSerializableExtra("card_type_list");
        if (cardTypes == null) {
            cardTypes = defaultCardTypes();
        } else {
            CardType.sanitize(cardTypes);
        }
        pendingShareText = "";
    }

    /**
     * The default order is share, rate, ad. createCards only builds cards for SAVE_AND_SHARE and
     * RATE, so other types produce no card there.
     */
    public ArrayList<CardType> defaultCardTypes() {
        ArrayList<CardType> types = new ArrayList<CardType>();
        types.add(CardType.SAVE_AND_SHARE);
        types.add(CardType.RATE);
        types.add(CardType.AD);

        CardType.sanitize(types);
        return types;
    }

    protected void setupViews() {
        setupTopBar();
        setupList();
    }

    private void setupTopBar() {
        topBar = findViewById(R.id.ez);
        if (isShareCardType(activityEnter)) {
            topBar.setTitle(R.string.dl);
        }

        topBar.setOnBackClickListener(new BackClickListener(this));

        topBar.setOnRightClickListener(new RightClickListener(this));
    }

    private void setupList() {
        listView = findViewById(R.id.f0);

        // the same view serves as both footer and header
        View footer = View.inflate(this, R.layout.ap, null);
        listView.addFooterView(footer);
        // The header shifts every card's adapter position by one, which ScrollListener makes up
        // for with getHeaderViewsCount.
        listView.addHeaderView(footer);

        // The cards must exist before the adapter is set, because ResultAdapter reads cards for
        // its count and view types.
        cards = createCards();
        adapter = new ResultAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new ScrollListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        RateOverlay.getInstance().hide();
        if (cards != null) {
            int i = 0;
            boolean flag = false;
            // i follows each card's index after earlier removals. For [Share unavailable, Rate]:
            // Share sets shareCardPosition to -1 and is removed, i drops to -1 and then steps to
            // 0, so Rate gets ratePosition 0.
            for (Iterator<ResultCard> it = cards.iterator(); it.hasNext(); i++) {
                ResultCard card = it.next();
                if (card != null) {
                    if (card instanceof RateCard) {
                        ratePosition = card.isAvailable() ? i : -1;
                    } else if (card instanceof ShareCard) {
                        shareCardPosition = card.isAvailable() ? i : -1;
                    }
                }
                if (card != null && !card.isAvailable()) {
                    it.remove();
                    i--;
                    flag = true;
                }
            }

            if (flag) {
                // Setting the adapter again makes the ListView re-read the count and view type
                // count after removals.
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    protected String getPageName() {
        return "ResultPage";
    }

    /**
     * Each position is the list size just before the add. For example, if the share card is
     * unavailable, the rate card gets position 0.
     */
    private ArrayList<ResultCard> createCards() {
        ArrayList<ResultCard> cardList = new ArrayList<ResultCard>();
        ResultCard rc = null;
        for (int i = 0; i < cardTypes.size(); i++) {
            CardType ct = cardTypes.get(i);
            rc = null;
            if (ct == CardType.SAVE_AND_SHARE) {
                rc = new ShareCard(this, activityEnter, shareUri, shareUrl, shareText, shareUrlTitle, shareUrlDescription);
            } else if (ct == CardType.RATE) {
                rc = new RateCard(this);
            }

            if (rc != null && rc.isAvailable()) {
                if (rc instanceof RateCard) {
                    ratePosition = cardList.size();
                } else if (rc instanceof ShareCard) {
                    shareCardPosition = cardList.size();
                }
                cardList.add(rc);
            }
        }

        return cardList;
    }

    /**
     * Returns RESULT_OK with "exit" and "next" set to true. The save URL is added only when
     * netAlbumSaveSucceeded is set. Nothing happens while canFinish is false.
     */
    final void finishWithResult(int exitCode) {
        if (canFinish) {
            Intent data = new Intent();
            data.putExtra("exit", true);
            data.putExtra("next", true);
            if (netAlbumSaveSucceeded) {
                data.putExtra("net_album_save_succeeded", netAlbumSaveSucceeded);
                data.putExtra("save_url", shareUri);
            }
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private boolean netAlbumSaveSucceeded = false;
    private boolean canFinish = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases each card still in the list.
        if (cards != null) {
            for (ResultCard c : cards) {
                c.release();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles the back press first, and the analytics event is sent afterwards.
        super.onBackPressed();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rp_k", "rp_bck");
            jsonObject.put("wm", AppPrefs.getWatermark());
            Analytics.sendJson("rp_k", jsonObject);
        } catch (JSONException e) {
        }
    }
}
