/*
 * Runs one quiz game on a ladder of sixteen rungs. Each question is a random not-yet-used row of
 * the local Ques table, with its four options shuffled into the views, and a tap colours the
 * choice, speaks a verdict and then advances, spends the single free miss, or drops back to rung
 * 0. An advance passes through a chain of delayed steps: hideOptionsThenNext, then
 * showAdThenLevel, which may start an interstitial behind a progress HUD, then highlightLevel,
 * which loads the next question and moves the ladder highlight. The click handlers, lifelines and
 * loadQuestion share the fields level, levelIndex, correctAnswer, secondChance and the lifeline
 * flags. Reached prices go to tblScore through saveScore, and finishing rung 15 opens ClsScore.
 */
package com.garbefen.playquiz;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.Locale;
import java.util.Random;

/**
 * Holds the whole game state in public fields; none of it is restored from savedInstanceState, so
 * a new instance starts at rung 0 with every lifeline unused.
 */
public class MainPage extends Activity {
	
	/**
	 * Replaced by a fresh handle every time saveScore runs, so other methods must read this field
	 * at each use rather than keep their own reference.
	 */
	public SQLiteDatabase database;
	/**
	 * query and cursor are reused for each statement by loadQuestion and saveScore; category stays
	 * empty until loadQuestion reads the first question's MainCat.
	 */
	public String query="",category="";
	/**
	 * Question type read once from the launching intent and used in every Ques query and update.
	 */
	public String qType="";
	public Cursor cursor=null;
	
	public TextView option1View,option2View,option3View,option4View,questionText;
	public TextView rightAnswerText,priceText;
	/**
	 * Text of Option_Right for the current question; every option test compares a view's text to
	 * it, ignoring case.
	 */
	public String correctAnswer="";
	/**
	 * Lifeline flags hold 0 for unused and 1 for used. secondChance is the one free wrong answer
	 * per game: it is set to 1 when spent and goes back to 0 only in resetAfterWrong or the quit
	 * dialog.
	 */
	public int fiftyOneUsed=0,fiftyTwoUsed=0,secondChance=0;
	public Button fiftyOneButton,fiftyTwoButton,liveButton,phoneButton;
	public LinearLayout optionsLayout,questionLayout;
	public RelativeLayout rightAnswerLayout;
	public int phoneUsed=0;
	public TextToSpeech textToSpeech;
	public String correctMessage = "Correct Answer";
	/**
	 * level indexes levelNames (0 to 15) and is the rung being asked; levelIndex is the child of
	 * ll_Level that is highlighted, starting at child 15. After each advance level + levelIndex
	 * equals 15, so level 4 goes with levelIndex 11.
	 */
	public int level =0,levelIndex=15;
	public String rightMessage = "Right Answer";
	public String wrongMessage = "Wrong Answer";
	public RelativeLayout adContainer;
	public com.facebook.ads.InterstitialAd facebookInterstitial;
	public InterstitialAd admobInterstitial;
	/**
	 * Result of setLanguage once text-to-speech has initialised; it stays 0, which is
	 * TextToSpeech.LANG_AVAILABLE, until then or if initialisation fails, and speak treats that
	 * value as usable.
	 */
	public int ttsLanguageStatus;
	/**
	 * One name per rung; the name itself is the Category value that loadQuestion queries.
	 */
	public String levelNames[];
	/**
	 * Replaced by a new HUD each time showAdThenLevel starts an ad; the ad callbacks close
	 * whichever HUD this field holds when they fire.
	 */
	public KProgressHUD progressDialog;
	public AdView adView;
	
	
	/**
	 * Must run before the first loadQuestion, because onCreate indexes levelNames[level] right
	 * afterwards.
	 */
	public void loadLevels(){
		levelNames = new String[]{"I LEVEL","II LEVEL","III LEVEL","IV LEVEL",
							      "V LEVEL","VI LEVEL","VII LEVEL","VIII LEVEL",
							      "IX LEVEL","X LEVEL","XI LEVEL","XII LEVEL",
							      "XIII LEVEL","XIV LEVEL","XV LEVEL","XVI LEVEL"};
	}
	
	/**
	 * Builds the screen in order: full-screen window, adaptive banner, text-to-speech, database,
	 * option views and lifeline buttons, then the first question; the click listeners attached
	 * last drive the rest of the game. getIntent().getExtras() is used directly, so the launching
	 * intent must carry extras with QType.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mainpage);
        adContainer=findViewById(R.id.adMobView);
        adView = new AdView(this);
        adView.setAdUnitId(ads.bannerAdUnitId);
        adContainer.addView(adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density  = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Adaptive banners take their width in dp, so pixels are divided by density: 1080 pixels
        // at density 3.0 gives 360.
        int adWidth  = (int) (adWidthPixels / density);
        AdSize adSize =AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        ImageView menuImage =findViewById(R.id.menuclick);
        // Initialisation is asynchronous; the language is set to Locale.UK only once onInit
        // reports SUCCESS, and the outcome is kept for speak.
        textToSpeech=new TextToSpeech(this, 
        	      new TextToSpeech.OnInitListener() {
					@Override
					public void onInit(int status) {
						if(status == TextToSpeech.SUCCESS){
							ttsLanguageStatus = textToSpeech.setLanguage(Locale.UK);
						}
					}
        	   });
        // Ques and tblScore, used by loadQuestion and saveScore, are read from this private
        // database file.
        database=openOrCreateDatabase("MILIGK.db", MODE_PRIVATE, null);
        Bundle extras=getIntent().getExtras();
		qType=extras.getString("QType");
		option1View=findViewById(R.id.txtOptioandroid);
		option1View.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		option1View.setSingleLine(true);
		option1View.setMarqueeRepeatLimit(-1);
		// Marquee scrolling runs only on a selected view, so each option is selected here; -1
		// repeats the scroll without end, and single-line mode keeps long option text on one
		// scrolling line.
		option1View.setSelected(true);
		option2View=findViewById(R.id.txtOption2);
		option2View.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		option2View.setSingleLine(true);
		option2View.setMarqueeRepeatLimit(-1);
		option2View.setSelected(true);
		option3View=findViewById(R.id.txtOption3);
		option3View.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		option3View.setSingleLine(true);
		option3View.setMarqueeRepeatLimit(-1);
		option3View.setSelected(true);
		option4View=findViewById(R.id.txtOption4);
		option4View.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		option4View.setSingleLine(true);
		option4View.setMarqueeRepeatLimit(-1);
		option4View.setSelected(true);
		questionText=findViewById(R.id.textQues);
		rightAnswerText=findViewById(R.id.textRightAnsPhone);
		questionLayout=findViewById(R.id.ll_Ques);
		optionsLayout=findViewById(R.id.ll_Option);
		rightAnswerLayout=findViewById(R.id.ll_RightAns);
		fiftyOneButton=findViewById(R.id.btnFifty);
		fiftyTwoButton=findViewById(R.id.btnFifty2);
		liveButton=findViewById(R.id.btnLive);
		phoneButton=findViewById(R.id.btnPhone);
		// Stays hidden until the phone lifeline reveals the answer.
		rightAnswerLayout.setVisibility(RelativeLayout.INVISIBLE);
        loadLevels();
        
    	// With every flag at 0 this enables the first 50-50 button and the phone button and
    	// disables the second 50-50 button.
    	updateLifelineButtons();
		
		LinearLayout levelList=findViewById(R.id.ll_Level);
		// Child 15 of the ladder is marked as the current rung, matching the starting levelIndex.
		View currentTextView=levelList.getChildAt(levelIndex);
		currentTextView.setBackgroundResource(R.drawable.roundedlevel);
        // Loads rung 0; every later rung is loaded from highlightLevel.
        loadQuestion(levelNames[level]);
        // All four option listeners share one pattern and differ only in the spoken message, the
        // toast and the three other views passed on. A right answer ends the game on rung 15 or
        // else advances. A wrong answer resets to rung 0 if the free miss is gone, ends the game
        // on rung 15, or else spends the free miss and still advances.
        option1View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(option1View.getText().toString().equalsIgnoreCase(correctAnswer)){
					option1View.setBackgroundResource(R.drawable.roundedmenugreen);
					speak(correctMessage);
					Toast.makeText(getApplicationContext(), "Congratulation !", Toast.LENGTH_LONG).show();
					// Rung 15 is the last entry of levelNames, so a right answer here wins instead
					// of advancing.
					if(level==15){
						Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Rs. ", Toast.LENGTH_LONG).show();
						saveScore(category, "7 Crore");
						// The 2-second delay lets the toast and colouring show before this screen
						// finishes and ClsScore opens with ScrStatus COMP.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent intent=new Intent(getApplicationContext(), ClsScore.class);
								finish();
								intent.putExtra("ScrStatus", "COMP");
								startActivity(intent);
							}
						},2000);
					}
					else {
						// level must be raised before the delayed chain runs, because
						// showAdThenLevel and highlightLevel read it to pick the ad and the next
						// question. updatePrice then reads the ladder child of the rung just
						// cleared and moves levelIndex down by one.
						level++;
						updatePrice(levelIndex);
						// All four are disabled so no second tap is taken during the 5 seconds (3
						// + 1 + 1) before loadQuestion enables them again.
						disableOptions(option2View, option1View, option3View, option4View);
						hideOptionsThenNext("right");
					}
				}
				else{
					option1View.setBackgroundResource(R.drawable.roundedmenured);
					speak(wrongMessage);
					disableOptions(option2View, option1View, option3View, option4View);
					// The free miss is already spent: level is set to 0 at once, and
					// resetAfterWrong shows the right answer, clears the lifelines and loads rung
					// 0 through the same delayed chain.
					if(secondChance!=0){
						level=0;
						resetAfterWrong(option2View, option3View, option4View);
					}
					else if(level==15){
						Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Rs. ", Toast.LENGTH_LONG).show();
						saveScore(category, "7 Crore");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent intent=new Intent(getApplicationContext(), ClsScore.class);
								finish();
								intent.putExtra("ScrStatus", "COMP");
								startActivity(intent);
							}
						},2000);
					}
					else {
						// the first wrong answer uses up the second chance and still moves on
						level++;
						updatePrice(levelIndex);
						hideOptionsThenNext("right");
						// Setting the flag after scheduling the chain is enough, since
						// loadQuestion reads it 5 seconds later to hide liveButton.
						secondChance = 1;
						// Turns the correct one of the other three views green a second after the
						// red one, while the options are still on screen.
						highlightAnswer(option2View, option3View, option4View);						
					}
				}
			}
		});
        // Same flow as option1View's listener, with option1View, option3View and option4View as
        // the views that may hold the right answer.
        option2View.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(option2View.getText().toString().equalsIgnoreCase(correctAnswer))
				{
					option2View.setBackgroundResource(R.drawable.roundedmenugreen);
					speak(rightMessage);
					Toast.makeText(getApplicationContext(), "Good !", Toast.LENGTH_LONG).show();
					if(level==15){
						Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Rs. ", Toast.LENGTH_LONG).show();
						saveScore(category, "7 Crore");
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								Intent intent=new Intent(getApplicationContext(), ClsScore.class);
								finish();
								intent.putExtra("ScrStatus", "COMP");
								startActivity(intent);
							}
						},2000);
					}else {
						level++;
						updatePrice(levelIndex);
						disableOptions(option2View, option1View, option3View, option4View);
						hideOptionsThenNext("right");
					}
				}
				else{
					option2View.setBackgroundResource(R.drawable.roundedmenured);
					speak(wrongMessage);
					disableOptions(option2View, option1View, option3View, option4View);
					if(secondChance!=0){
						level=0;
						resetAfterWrong(option1View, option3View, option4View);						
					}
					else if(level==15){
						Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Rs. ", Toast.LENGTH_LONG).show();
						saveScore(category, "7 Crore");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent intent=new Intent(getApplicationContext(), ClsScore.class);
								finish();
								intent.putExtra("ScrStatus", "COMP");
								startActivity(intent);
							}
						},2000);
					}
					else {
						level++;
						updatePrice(levelIndex);
						hideOptionsThenNext("right");
						secondChance = 1;
						highlightAnswer(option1View, option3View, option4View);
					}
				}
			}
		});
        // Same flow for the third option; the other three views are passed in the order 1, 2, 4.
        option3View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(option3View.getText().toString().equalsIgnoreCase(correctAnswer)){
					option3View.setBackgroundResource(R.drawable.roundedmenugreen);
					speak(rightMessage);
					Toast.makeText(getApplicationContext(), "Very Good !", Toast.LENGTH_LONG).show();
					if(level==15){
						Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Rs. ", Toast.LENGTH_LONG).show();
						saveScore(category, "7 Crore");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent intent=new Intent(getApplicationContext(), ClsScore.class);
								finish();
								intent.putExtra("ScrStatus", "COMP");
								startActivity(intent);
							}
						},2000);
					}
					else {
						level++;
						updatePrice(levelIndex);
						disableOptions(option2View, option1View, option3View, option4View);
						hideOptionsThenNext("right");
					}
				}
				else{
					option3View.setBackgroundResource(R.drawable.roundedmenured);
					speak(wrongMessage);
					disableOptions(option2View, option1View, option3View, option4View);
					if(secondChance!=0){
						level=0;
						resetAfterWrong(option1View, option2View, option4View);												
					}
					else if(level==15){
						Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Rs. ", Toast.LENGTH_LONG).show();
						saveScore(category, "7 Crore");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent intent=new Intent(getApplicationContext(), ClsScore.class);
								finish();
								intent.putExtra("ScrStatus", "COMP");
								startActivity(intent);
							}
						},2000);
					}
					else {
						level++;
						updatePrice(levelIndex);
						hideOptionsThenNext("right");
						secondChance = 1;
						highlightAnswer(option1View, option2View, option4View);
					}
				}
			}
		});
        // Same flow for the fourth option; the others are passed as 3, 2, 1, which only changes
        // the order in which they are tested.
        option4View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(option4View.getText().toString().equalsIgnoreCase(correctAnswer)){
					option4View.setBackgroundResource(R.drawable.roundedmenugreen);
					speak(correctMessage);
					Toast.makeText(getApplicationContext(), "Well Done !", Toast.LENGTH_LONG).show();
					if(level==15){
						Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Rs. ", Toast.LENGTH_LONG).show();
						saveScore(category, "7 Crore");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent intent=new Intent(getApplicationContext(), ClsScore.class);
								finish();
								intent.putExtra("ScrStatus", "COMP");
								startActivity(intent);
							}
						},2000);
					}
					else {
						level++;
						updatePrice(levelIndex);
						disableOptions(option2View, option1View, option3View, option4View);
						hideOptionsThenNext("right");
					}
				}
				else{
					option4View.setBackgroundResource(R.drawable.roundedmenured);
					speak(wrongMessage);
					disableOptions(option2View, option1View, option3View, option4View);
					if(secondChance!=0){
						level=0;
						resetAfterWrong(option3View, option2View, option1View);
												
					}
					else if(level==15){
						Toast.makeText(getApplicationContext(), "Congratulation ! You won 7 Crore Rs. ", Toast.LENGTH_LONG).show();
						saveScore(category, "7 Crore");
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent intent=new Intent(getApplicationContext(), ClsScore.class);
								finish();
								intent.putExtra("ScrStatus", "COMP");
								startActivity(intent);
							}
						},2000);
					}
					else {
						level++;
						updatePrice(levelIndex);
						hideOptionsThenNext("right");
						secondChance = 1;
						highlightAnswer(option3View, option2View, option1View);
					}
				}	
			}
		});
        // The first 50-50 works once until a reset. The button stays enabled until the next
        // updateLifelineButtons call, but further taps do nothing because the flag is already 1.
        fiftyOneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(fiftyOneUsed==0){
					hideWrongOptions();
					fiftyOneUsed=1;
				}
			}
		});
        // The second 50-50 runs the same hiding. On the same question it removes nothing more,
        // because hideWrongOptions picks its targets only from where correctAnswer sits.
        fiftyTwoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(fiftyTwoUsed==0){
					hideWrongOptions();
					fiftyTwoUsed=1;
				}
			}
		});
        // Shows the right answer once; the panel stays up until updateLifelineButtons sees
        // phoneUsed at 1 and hides it, which happens on the next advance.
        phoneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(phoneUsed==0){
					rightAnswerLayout.setVisibility(RelativeLayout.VISIBLE);
					rightAnswerText.setText("Right Answer is : "+correctAnswer);
					phoneUsed=1;
				}
			}
		});
    }
    /**
     * First step of the post-answer chain: after 3 seconds the question and options are hidden,
     * and showAdThenLevel continues with the same result string.
     */
    public void hideOptionsThenNext(final String result){
    	new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				optionsLayout.setVisibility(LinearLayout.INVISIBLE);
				questionLayout.setVisibility(LinearLayout.INVISIBLE);
				showAdThenLevel(result);
			}
		},3000);
    }
    /**
     * level has already been moved on when this runs, so ads come after the 3rd, 7th, 10th, 13th
     * and 15th advance. progressDialog.dismiss() is called only from the ad listeners
     * below.
     */
    public void showAdThenLevel(final String result){
    	// On each ad rung an interstitial load starts first and the HUD is shown right after.
    	// AdMob is tried first on rungs 3 and 10, and the other loader on 7, 13 and 15; each chain
    	// falls back once to a second unit.
    	if(level==3){
    		loadAdmobInterstitial();
    		progressDialog = new KProgressHUD(MainPage.this);
    	    progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    	    progressDialog.setLabel("Ads Loading");
    	    progressDialog.setDetailsLabel("Please wait");
    	    progressDialog.setCancellable(true);
    	    progressDialog.setAnimationSpeed(10);
    	    progressDialog.setDimAmount(0.5f);
    	    progressDialog.show();
    	}
    	else if(level==7){
    		loadFacebookFallbackInterstitial();
    		progressDialog = new KProgressHUD(MainPage.this);
    	    progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    	    progressDialog.setLabel("Ads Loading");
    	    progressDialog.setDetailsLabel("Please wait");
    	    progressDialog.setCancellable(true);
    	    progressDialog.setAnimationSpeed(10);
    	    progressDialog.setDimAmount(0.5f);
    	    progressDialog.show();
    	}
    	else if(level==10){
    		loadAdmobInterstitial();
    		progressDialog = new KProgressHUD(MainPage.this);
    	    progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    	    progressDialog.setLabel("Ads Loading");
    	    progressDialog.setDetailsLabel("Please wait");
    	    progressDialog.setCancellable(true);
    	    progressDialog.setAnimationSpeed(10);
    	    progressDialog.setDimAmount(0.5f);
    	    progressDialog.show();
    	}
    	else if(level==13){
    		loadFacebookFallbackInterstitial();
    		progressDialog = new KProgressHUD(MainPage.this);
    	    progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    	    progressDialog.setLabel("Ads Loading");
    	    progressDialog.setDetailsLabel("Please wait");
    	    progressDialog.setCancellable(true);
    	    progressDialog.setAnimationSpeed(10);
    	    progressDialog.setDimAmount(0.5f);
    	    progressDialog.show();
    	}
    	else if(level==15){
    		loadFacebookFallbackInterstitial();
    		progressDialog = new KProgressHUD(MainPage.this);
    	    progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    	    progressDialog.setLabel("Ads Loading");
    	    progressDialog.setDetailsLabel("Please wait");
    	    progressDialog.setCancellable(true);
    	    progressDialog.setAnimationSpeed(10);
    	    progressDialog.setDimAmount(0.5f);
    	    progressDialog.show();
    	}
    	// Runs on every call, whether or not an ad started: after 1 second highlightLevel is asked
    	// to load levelNames[level] and redraw the ladder one second later. Both branches pass the
    	// same arguments, and only the result string decides how highlightLevel moves the
    	// highlight.
    	new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(result.equals("right")){
					highlightLevel(levelNames[level], levelIndex, result, 1000);	
				}
				else{
					highlightLevel(levelNames[level], levelIndex, result, 1000);	
				}
				
			}
		},1000);
    }
    /**
     * Used for a wrong answer after the free miss is spent, once the caller has set level to 0.
     * After 2 seconds it turns green the correct view among the three passed in, starts the chain
     * with "wrong" so highlightLevel puts the ladder back on child 15, and clears every lifeline
     * flag.
     */
    public void resetAfterWrong(final TextView option1,final TextView option2,final TextView option3){
    	new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(option1.getText().toString().equalsIgnoreCase(correctAnswer)){
					option1.setBackgroundResource(R.drawable.roundedmenugreen);
				}
				else if(option2.getText().toString().equalsIgnoreCase(correctAnswer)){
					option2.setBackgroundResource(R.drawable.roundedmenugreen);
				}
				else if(option3.getText().toString().equalsIgnoreCase(correctAnswer)){
					option3.setBackgroundResource(R.drawable.roundedmenugreen);
				}
				// The chain is scheduled before the flags are cleared, but it reads them only when
				// loadQuestion runs 5 seconds later, by which time they are all 0.
				hideOptionsThenNext("wrong");
				fiftyOneUsed=0;
				fiftyTwoUsed=0;
				secondChance=0;
				phoneUsed=0;
				// Removes the phone lifeline's answer from the game that just ended.
				rightAnswerText.setText("");
				updateLifelineButtons();
			}
		}, 2000);
    }
    /**
     * The two 50-50 buttons unlock one after the other: the first while neither is used, the
     * second only after the first. fiftyTwoUsed at 1 with fiftyOneUsed at 0 matches no branch and
     * leaves both buttons as they were.
     */
    public void updateLifelineButtons(){
    	if(fiftyOneUsed==0 && fiftyTwoUsed==0){
    		fiftyOneButton.setEnabled(true);
			fiftyTwoButton.setEnabled(false);
    	}
    	else if(fiftyOneUsed==1 && fiftyTwoUsed==0){
    		fiftyOneButton.setEnabled(false);
			fiftyTwoButton.setEnabled(true);
    	}
    	else if(fiftyOneUsed==1 && fiftyTwoUsed==1){
    		fiftyOneButton.setEnabled(false);
			fiftyTwoButton.setEnabled(false);
    	}
		// Once the phone lifeline is used, its button is disabled and its answer panel hidden.
		if(phoneUsed==1){
			phoneButton.setEnabled(false);
			rightAnswerLayout.setVisibility(View.INVISIBLE);
		}
		else{
			phoneButton.setEnabled(true);
		}
    }
    /**
     * Keeps the correct option and one other. A correct answer in view 1 leaves views 1 and 3, in
     * view 2 leaves 2 and 3, in view 3 leaves 2 and 3, and in view 4 leaves 2 and 4. If no view's
     * text matches correctAnswer, nothing changes; loadQuestion refills the text and re-enables
     * the views.
     */
    public void hideWrongOptions(){
    	if(option1View.getText().toString().equalsIgnoreCase(correctAnswer)){
			option2View.setText("");
			option4View.setText("");
			option2View.setEnabled(false);
			option4View.setEnabled(false);
		}
		else if(option2View.getText().toString().equalsIgnoreCase(correctAnswer)){
			option1View.setText("");
			option4View.setText("");
			option1View.setEnabled(false);
			option4View.setEnabled(false);
		}
		else if(option3View.getText().toString().equalsIgnoreCase(correctAnswer)){
			option1View.setText("");
			option4View.setText("");
			option1View.setEnabled(false);
			option4View.setEnabled(false);
		}
		else if(option4View.getText().toString().equalsIgnoreCase(correctAnswer)){
			option1View.setText("");
			option3View.setText("");
			option1View.setEnabled(false);
			option3View.setEnabled(false);
		}
    }
    /**
     * Reverses the hiding done by hideOptionsThenNext; loadQuestion calls it once the new question
     * is in place.
     */
    public void showOptions(){
    	optionsLayout.setVisibility(LinearLayout.VISIBLE);
    	questionLayout.setVisibility(LinearLayout.VISIBLE);
    }
    /**
     * Back and Home both open the quit dialog; returning false reports the key as not handled
     * here, and super.onKeyDown is not called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			confirmQuit();
		}
		else if(keyCode == KeyEvent.KEYCODE_HOME){
			confirmQuit();
		}
		return false;
	}
	/**
	 * The dialog cannot be closed by pressing back or touching outside, so one of Quit, Replay or
	 * Cancel must be chosen.
	 */
	public void confirmQuit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Info");
		builder.setMessage("Thank you for playing  English Hindi play quiz. If you quit the game in progress!");
		builder.setCancelable(false);
		builder.setIcon(R.drawable.info);
		builder.setPositiveButton("Quit", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				level = 0;
				fiftyOneUsed=0;
				fiftyTwoUsed=0;
				phoneUsed=0;
				secondChance=0;
				updateLifelineButtons();
				finish();
			}
		});
		builder.setNegativeButton("Replay", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			    // Replay restarts without leaving the screen: with level 0 showAdThenLevel starts
			    // no ad, and its empty result string sends highlightLevel down the non-right
			    // branch. That branch puts levelIndex back to 15 and loads rung 0 after 2 seconds,
			    // by which time the flags below are cleared.
			    level = 0;
			    showAdThenLevel("");
			    fiftyOneUsed=0;
				fiftyTwoUsed=0;
				phoneUsed=0;
				secondChance=0;
			    updateLifelineButtons();
			}
		});
		builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
    /**
     * The parameter is a rung name from levelNames matched against Ques.Category; it hides the
     * level field inside this method. When no unused question is left for this rung and QType, all
     * of them are marked unused again before the pick, so questions repeat only after the pool
     * runs out.
     */
    public void loadQuestion(String level){
    	char s;
    	String values="";
    	// random order of the digits 1-4, used to shuffle the option columns
    	Random random = new Random();
    	// Draws digits 1 to 4 until four distinct ones are collected, giving a permutation such as
    	// "3142"; its characters name the Option_N columns placed into the four views.
    	while(values.length()<4){
    		s=(char)(random.nextInt(4)+'1');
    	if(values.indexOf(s)<0)
    	values+=s;
    	}
    	String[] separated = values.split("");
    	// This query only counts unused questions for the rung and type; it throws when Ques has
    	// no IsYesNo column.
    	try{
    		query = "select Id from Ques where Category=? and IsYesNo='Y' and QType=? ";
    		cursor = database.rawQuery(query, new String[]{String.valueOf(level), String.valueOf(qType)});
    	}
    	catch(Exception e1)
    	  {
    		// older databases lack the IsYesNo column
    		database.execSQL("alter table Ques add column IsYesNo nvarchar(5) ");
    		// The new column is set to 'Y' on every row, so all questions start out unused.
    		database.execSQL("update Ques set IsYesNo='Y' ");
    		// This count also filters on MainCat using the category field, which holds the
    		// previous question's MainCat, or is empty before the first question.
    		query = "select Id from Ques "+"where Category=? "+"and MainCat=? and IsYesNo='Y' "
    				+ " and QType=? ";
    		cursor = database.rawQuery(query, new String[]{String.valueOf(level), String.valueOf(category), String.valueOf(qType)});
    	  }
    	if(cursor.getCount()==0){
    		// every question of this level was used, make them available again
    		database.execSQL("update Ques set IsYesNo='Y' where Category=? and QType=?  ",
    				new Object[]{String.valueOf(level), String.valueOf(qType)});
    	}
    	cursor.close();
    	// Picks one random unused row; after the reset above, this finds a row whenever the rung
    	// and QType have any questions at all.
    	query="select Id,Question,Category,Option_1,Option_2,Option_3,Option_4,Option_Right,MainCat from Ques where Category=?  and IsYesNo='"+"Y"+"' and QType=? ORDER BY RANDOM() LIMIT 1 ";
		cursor=database.rawQuery(query, new String[]{String.valueOf(level), String.valueOf(qType)});
		int sz=cursor.getCount();
		if(sz>0){
			cursor.moveToFirst();
			// LIMIT 1 caps sz at 1, so the body runs at most once; when the rung has no questions,
			// the views keep the previous question's text.
			for(int k=0;k<sz;k++){
				option1View.setText(cursor.getString(cursor.getColumnIndex("Option_"+separated[0])));
				option2View.setText(cursor.getString(cursor.getColumnIndex("Option_"+separated[1])));
				option3View.setText(cursor.getString(cursor.getColumnIndex("Option_"+separated[2])));
				option4View.setText(cursor.getString(cursor.getColumnIndex("Option_"+separated[3])));
				questionText.setText(cursor.getString(cursor.getColumnIndex("Question")));
				correctAnswer=cursor.getString(cursor.getColumnIndex("Option_Right"));
				// The question's MainCat is the tblScore Category that saveScore writes.
				category=cursor.getString(cursor.getColumnIndex("MainCat"));
				option1View.setBackgroundResource(R.drawable.roundedmenu);
				option2View.setBackgroundResource(R.drawable.roundedmenu);
				option3View.setBackgroundResource(R.drawable.roundedmenu);
				option4View.setBackgroundResource(R.drawable.roundedmenu);
				// Marks the shown question as used, so later calls skip it until the rung's pool
				// is reset.
				database.execSQL("update Ques set IsYesNo='N' where Id=? and QType=? ",
						new Object[]{cursor.getString(cursor.getColumnIndex("Id")), String.valueOf(qType)});
			}
		}
		cursor.close();
		// Re-enables every option, including any that a 50-50 disabled on the previous question.
		enableOptions(option2View, option1View, option3View, option4View);
		showOptions();
		// Lifeline images are redrawn once per question: used ones get fifty2 or phone2, unused
		// ones fifty1 or phone.
		if(fiftyOneUsed==1){
			fiftyOneButton.setBackgroundResource(R.drawable.fifty2);
		}
		else{
			fiftyOneButton.setBackgroundResource(R.drawable.fifty1);
		}
		if(fiftyTwoUsed==1){
			fiftyTwoButton.setBackgroundResource(R.drawable.fifty2);			
		}
		else{
			fiftyTwoButton.setBackgroundResource(R.drawable.fifty1);
		}
		if(phoneUsed==1){
			phoneButton.setBackgroundResource(R.drawable.phone2);
		}
		else{
			phoneButton.setBackgroundResource(R.drawable.phone);
		}
		// liveButton is only hidden, not disabled, once the free miss is spent, and it shows again
		// after a reset.
		if(secondChance==1){
			liveButton.setVisibility(Button.INVISIBLE);
		}
		else{
			liveButton.setVisibility(Button.VISIBLE);
		}
    }
    /**
     * Callers pass all four views in any order, since each gets the same treatment.
     */
    public void disableOptions(TextView option1,TextView option2,TextView option3,TextView option4){
    	option1.setEnabled(false);
    	option2.setEnabled(false);
    	option3.setEnabled(false);
    	option4.setEnabled(false);
    }
    public void enableOptions(TextView option1,TextView option2,TextView option3,TextView option4){
    	option1.setEnabled(true);
    	option2.setEnabled(true);
    	option3.setEnabled(true);
    	option4.setEnabled(true);
    }
    /**
     * Runs after the free miss is spent: one second later it turns green whichever of the three
     * given views holds the correct answer, testing them in the order passed.
     */
    public void highlightAnswer(final TextView option1,final TextView option2,final TextView option3){
    	new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(option1.getText().toString().equalsIgnoreCase(correctAnswer)){
					option1.setBackgroundResource(R.drawable.roundedmenugreen);					
				}
				else if(option2.getText().toString().equalsIgnoreCase(correctAnswer)){
					option2.setBackgroundResource(R.drawable.roundedmenugreen);					
				}
				else if(option3.getText().toString().equalsIgnoreCase(correctAnswer)){
					option3.setBackgroundResource(R.drawable.roundedmenugreen);					
				}
			}
		}, 1000);
    }
    /**
     * Last step of the chain started by loadFacebookFallbackInterstitial: the ad is shown as soon
     * as it loads, and the HUD is dismissed when the ad opens or when this load also fails.
     */
    public void loadAdmobFallback(){
		admobInterstitial=new InterstitialAd(MainPage.this);
		admobInterstitial.setAdUnitId(ads.admobFallbackInterstitialId);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    admobInterstitial.loadAd(adRequest);
	    admobInterstitial.setAdListener(new AdListener() {
	    	@Override
	    	public void onAdClosed() {
	    	}
	    	@Override
	    	public void onAdLeftApplication() {
	    	}
	    	@Override
			public void onAdLoaded() {
				admobInterstitial.show();
			}
			@Override
			public void onAdOpened() {
				progressDialog.dismiss();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				progressDialog.dismiss();
			}
		});
	}
    /**
     * First choice on rungs 3 and 10. If this load fails the chain moves to
     * loadFacebookInterstitial, and the HUD is dismissed only once an ad opens or that second load
     * fails.
     */
    public void loadAdmobInterstitial(){
		admobInterstitial=new InterstitialAd(MainPage.this);
		admobInterstitial.setAdUnitId(ads.admobInterstitialId);
	    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
	    adRequestBuilder.addTestDevice("396FF352103204B7168B235747D33199");
	    AdRequest adRequest = adRequestBuilder.build();
	    admobInterstitial.loadAd(adRequest);
	    admobInterstitial.setAdListener(new AdListener() {
	    	@Override
	    	public void onAdClosed() {
	    	}
	    	@Override
	    	public void onAdLeftApplication() {
	    	}
	    	@Override
			public void onAdLoaded() {
				admobInterstitial.show();
			}
			@Override
			public void onAdOpened() {
				progressDialog.dismiss();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				loadFacebookInterstitial();
			}
		});
	}
    /**
     * Called right after level is raised. The parameter holds the old levelIndex, so the price
     * shown and saved is the text of the rung just cleared. For example, the first right answer
     * reads child 15, shows its text, saves it, and leaves the field at 14.
     */
    public void updatePrice(final int levelIndex){
    	priceText=findViewById(R.id.textPrice);
    	LinearLayout levelList=findViewById(R.id.ll_Level);
    	TextView currentTextView=(TextView)levelList.getChildAt(levelIndex);
    	// Decrements the field only; the parameter keeps the old value for the lines below.
    	this.levelIndex--;
    	priceText.setText(currentTextView.getText());
    	// saveScore keeps the higher of this price and the stored one for the current question's
    	// MainCat.
    	saveScore(category, currentTextView.getText().toString());
    	updateLifelineButtons();
    }
    /**
     * Fallback after an AdMob failure, with no further fallback of its own. An error here only
     * dismisses the HUD, because showAdThenLevel has already scheduled the next question either
     * way.
     */
    public void loadFacebookInterstitial(){
    	facebookInterstitial=new com.facebook.ads.InterstitialAd(MainPage.this,ads.facebookInterstitialId);
    	facebookInterstitial.loadAd();
    	facebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				progressDialog.dismiss();
			}
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				progressDialog.dismiss();
			}
			@Override
			public void onInterstitialDismissed(Ad ad) {
				
			}
			@Override
			public void onAdLoaded(Ad ad) {
				facebookInterstitial.show();
			}
			@Override
			public void onAdClicked(Ad ad) {
			}
			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
    		
    }
    /**
     * First choice on rungs 7, 13 and 15; on an error it moves to loadAdmobFallback, which
     * dismisses the HUD whether its ad opens or fails.
     */
    public void loadFacebookFallbackInterstitial(){
    	facebookInterstitial=new com.facebook.ads.InterstitialAd(MainPage.this,ads.facebookFallbackInterstitialId);
    	facebookInterstitial.loadAd();
    	facebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				loadAdmobFallback();
			}
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				progressDialog.dismiss();
			}
			@Override
			public void onInterstitialDismissed(Ad ad) {
				
			}
			@Override
			public void onAdLoaded(Ad ad) {
				facebookInterstitial.show();
			}
			@Override
			public void onAdClicked(Ad ad) {
			}
			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
    	
    }
    /**
     * Loads the question for categoryName, then moves the ladder highlight. For "right", child
     * levelIndex is highlighted and child levelIndex + 1 cleared, so after the first advance 14 is
     * highlighted and 15 cleared. Any other result resets the field levelIndex to 15 and clears
     * the rung named by the parameter.
     */
    public void highlightLevel(final String categoryName,final int levelIndex,final String result,int time){
    	new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadQuestion(categoryName);
				LinearLayout levelList=findViewById(R.id.ll_Level);
				if(result.equalsIgnoreCase("right")){
					TextView previousTextView=(TextView)levelList.getChildAt(levelIndex+1);
					TextView currentTextView=(TextView)levelList.getChildAt(levelIndex);
				    currentTextView.setBackgroundResource(R.drawable.roundedlevel);		   
				    previousTextView.setBackgroundResource(R.drawable.roundedlevelblank);
				}
				else{
					// Assigns the field; the parameter still names the rung reached before the
					// reset.
					MainPage.this.levelIndex = 15;
					TextView currentTextView=(TextView)levelList.getChildAt(MainPage.this.levelIndex);
				    currentTextView.setBackgroundResource(R.drawable.roundedlevel);		   
				    // When the old rung was already 15 there is nothing to clear. Otherwise
				    // updatePrice has run at least once, so priceText has been looked up and can
				    // be set to "0".
				    if(levelIndex!=15){
				    	TextView previousTextView=(TextView)levelList.getChildAt(levelIndex);
				    	previousTextView.setBackgroundResource(R.drawable.roundedlevelblank);
				    	priceText.setText("0");
				    }
				}
			}
		}, time);
    }
    /**
     * Speaks only if setLanguage did not report missing data or an unsupported language.
     * QUEUE_FLUSH drops anything still being spoken, so a quick second answer cuts off the first
     * message.
     */
    public void speak(String message){
    	if(ttsLanguageStatus != TextToSpeech.LANG_MISSING_DATA 
    			&& 
    			ttsLanguageStatus != TextToSpeech.LANG_NOT_SUPPORTED){
        	// Pitch 0.6 and rate 0.8 are both below the normal 1.0, giving a lower, slower voice.
        	textToSpeech.setPitch(0.6f);
            textToSpeech.setSpeechRate(0.8f);
    		textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);    		
    	}
    }
	/**
	 * Scores are stored as text: "1 Crore" and "7 Crore" are compared by name before any parseInt,
	 * and every other price must be a plain integer string. A missing row is added with "0".
	 */
	public void saveScore(String category,String score){
		
		// Closes the shared handle and opens a new one, so database points to the new connection
		// for later loadQuestion calls.
		database.close();
		database=openOrCreateDatabase("MILIGK.db", MODE_PRIVATE, null);
		query = "select Score from tblScore where  "+
				"Category=? ";
		cursor = database.rawQuery(query, new String[]{String.valueOf(category)});
		// Defaults to "0", so a category with no row compares against zero; the same "0" is
		// inserted as its first score.
		String score2="0";
		if(cursor.getCount()>0){
			cursor.moveToFirst();
			score2=cursor.getString(cursor.getColumnIndex("Score"));
		}
		else{
			database.execSQL("insert into tblScore(Category,Score) values(?,?)", new Object[]{category, score2});
		}
		cursor.close();
			if(score.equalsIgnoreCase("1 Crore") || score.equalsIgnoreCase("7 Crore") ||
		         score2.equalsIgnoreCase("1 Crore") || score2.equalsIgnoreCase("7 Crore")){	
		         // Writes score only when it is a Crore value above score2: "7 Crore", or "1 Crore"
		         // over anything but "7 Crore".
		         if(score.equalsIgnoreCase("7 Crore") || (score.equalsIgnoreCase("1 Crore") && !score2.equalsIgnoreCase("7 Crore"))){ 
			         database.execSQL("update tblScore set Score=? where Category=? ", new Object[]{score, category});
		         }	
		         }
		         else if ( Integer.parseInt(score) >  Integer.parseInt(score2 )){ 
			      // Reached only when neither value is "1 Crore" or "7 Crore"; a stored "5000" is
			      // replaced by "10000" but not by "3000".
			      database.execSQL("update tblScore set Score=? where Category=? ", new Object[]{score, category});
		          }
	}
	@Override
	public void onDestroy(){
		// Releases the text-to-speech engine before the activity is destroyed.
		textToSpeech.shutdown();
		super.onDestroy();
	}
}
