/*
 * Builds a teacher help screen as an accordion of twelve question rows, each tapping open or shut
 * its own answer panel. Opening a panel first calls hideViews, so opening one answer closes all
 * others and resets their arrows. Answer images are loaded with Glide only when a panel opens:
 * panel four fills iv4 to iv6, panel seven fills iv7 to iv11, and panels one, two, three and eight
 * fill one image each. Tapping any of the twelve images opens HelpPhotoViewerActivity, naming the
 * drawable in the "img" extra. Every view field must be bound in onCreate before any listener or
 * hideViews can run.
 */
package com.fendevan.testcraft.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.fendevan.testcraft.R;

/**
 * Each question row is tied to its answer panel and arrow by a shared number in the field names,
 * and the pairing exists only through which fields each listener touches, not through any array or
 * loop.
 */
public class TeacherHelpActivity extends AppCompatActivity {

    /**
     * Clickable header rows; each one's listener decides whether its matching answer panel in the
     * next group opens or closes.
     */
    LinearLayout llQueOne, llQueTwo, llQueThree, llQueFour, llQueFive, llQueSix, llQueSeven, llQueEight, llQueNine, llQueTen, llQueEleven, llQueTwelve;
    /**
     * Answer panels whose visibility is the only state the accordion keeps; each listener reads it
     * to choose between closing and opening.
     */
    LinearLayout llOne, llTwo, llThree, llFour, llFive, llSix, llSeven, llEight, llNine, llTen, llEleven, llTwelve;

    /**
     * Twelve arrow indicators, one per question, rotated to 270 when their panel opens and back to
     * 180 by hideViews or by the closing branch; ivBack is the separate back button.
     */
    ImageView ivArrow1, ivArrow2, ivArrow3, ivArrow4, ivArrow5, ivArrow6, ivArrow7, ivArrow8, ivArrow9, ivArrow10, ivArrow11, ivArrow12, ivBack;
    /**
     * Answer images, numbered by image rather than by question: iv1 to iv3 belong to questions one
     * to three, iv4 to iv6 to question four, iv7 to iv11 to question seven, and iv12 to question
     * eight.
     */
    ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10, iv11, iv12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call, since the lookups below search the
        // inflated activity_teacher_help layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_help);

        // Binds every field once; if an id were missing from the layout the field would be null
        // and the first listener or hideViews call touching it would throw.
        ivBack=findViewById(R.id.ivBack);
        llQueTwo=findViewById(R.id.llQueTwo);
        llQueOne=findViewById(R.id.llQueOne);
        llQueThree=findViewById(R.id.llQueThree);
        llQueFour=findViewById(R.id.llQueFour);
        llQueFive=findViewById(R.id.llQueFive);
        llQueSix=findViewById(R.id.llQueSix);
        llQueSeven=findViewById(R.id.llQueSeven);
        llQueEight=findViewById(R.id.llQueEight);
        llQueNine=findViewById(R.id.llQueNine);
        llQueTen=findViewById(R.id.llQueTen);
        llQueEleven=findViewById(R.id.llQueEleven);
        llQueTwelve=findViewById(R.id.llQueTwelve);

        // Answer panels, bound in the same order hideViews hides them.
        llOne=findViewById(R.id.llOne);
        llTwo=findViewById(R.id.llTwo);
        llThree=findViewById(R.id.llThree);
        llFour=findViewById(R.id.llFour);
        llFive=findViewById(R.id.llFive);
        llSix=findViewById(R.id.llSix);
        llSeven=findViewById(R.id.llSeven);
        llEight=findViewById(R.id.llEight);
        llNine=findViewById(R.id.llNine);
        llTen=findViewById(R.id.llTen);
        llEleven=findViewById(R.id.llEleven);
        llTwelve=findViewById(R.id.llTwelve);

        // Arrow icons, whose rotation hideViews and the listeners set directly rather than
        // animating.
        ivArrow1=findViewById(R.id.ivArrow1);
        ivArrow2=findViewById(R.id.ivArrow2);
        ivArrow3=findViewById(R.id.ivArrow3);
        ivArrow4=findViewById(R.id.ivArrow4);
        ivArrow5=findViewById(R.id.ivArrow5);
        ivArrow6=findViewById(R.id.ivArrow6);
        ivArrow7=findViewById(R.id.ivArrow7);
        ivArrow8=findViewById(R.id.ivArrow8);
        ivArrow9=findViewById(R.id.ivArrow9);
        ivArrow10=findViewById(R.id.ivArrow10);
        ivArrow11=findViewById(R.id.ivArrow11);
        ivArrow12=findViewById(R.id.ivArrow12);

        // Image views start empty; nothing is loaded into them here, so their content appears only
        // after the owning panel is first opened.
        iv1=findViewById(R.id.iv1);
        iv2=findViewById(R.id.iv2);
        iv3=findViewById(R.id.iv3);
        iv4=findViewById(R.id.iv4);
        iv5=findViewById(R.id.iv5);
        iv6=findViewById(R.id.iv6);
        iv7=findViewById(R.id.iv7);
        iv8=findViewById(R.id.iv8);
        iv9=findViewById(R.id.iv9);
        iv10=findViewById(R.id.iv10);
        iv11=findViewById(R.id.iv11);
        iv12=findViewById(R.id.iv12);

        // Every question listener follows the same toggle: an open panel is hidden and its arrow
        // set to 180; a closed one triggers hideViews, then gets its arrow set to 270 and is
        // shown. For example, with panel two open, tapping question one hides panel two, resets
        // arrow two to 180, then opens panel one with arrow one at 270.
        llQueOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is the toggle state, so a panel set to INVISIBLE by other code would
                // count as closed and reopen on the next tap.
                if (llOne.getVisibility()== View.VISIBLE) {
                    llOne.setVisibility(View.GONE);
                    ivArrow1.setRotation(180);
                }
                else{
                    // hideViews runs before this panel is shown; reversing the order would hide
                    // the panel just opened and reset its arrow to 180.
                    hideViews();
                    ivArrow1.setRotation(270);
                    llOne.setVisibility(View.VISIBLE);
                    // Glide.with on the activity ties the load to this screen's lifecycle; a new
                    // load request is issued each time the panel is reopened.
                    Glide.with(TeacherHelpActivity.this).load(R.drawable.t_faq_1).into(iv1);
                }
            }
        });

        llQueTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llTwo.getVisibility()== View.VISIBLE) {
                    llTwo.setVisibility(View.GONE);
                    ivArrow2.setRotation(180);
                }
                else{
                    hideViews();
                    ivArrow2.setRotation(270);
                    llTwo.setVisibility(View.VISIBLE);
                    Glide.with(TeacherHelpActivity.this).load(R.drawable.t_faq_2).into(iv2);
                }
            }
        });

        llQueThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llThree.getVisibility()== View.VISIBLE) {
                    llThree.setVisibility(View.GONE);
                    ivArrow3.setRotation(180);
                }
                else{
                    hideViews();
                    ivArrow3.setRotation(270);
                    llThree.setVisibility(View.VISIBLE);
                    Glide.with(TeacherHelpActivity.this).load(R.drawable.t_faq_3).into(iv3);
                }
            }
        });

        llQueFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llFour.getVisibility()== View.VISIBLE) {
                    llFour.setVisibility(View.GONE);
                    ivArrow4.setRotation(180);
                }
                else{
                    hideViews();
                    ivArrow4.setRotation(270);
                    llFour.setVisibility(View.VISIBLE);
                    // Question four's panel holds three images, so all three loads are issued
                    // together when it opens.
                    Glide.with(TeacherHelpActivity.this).load(R.drawable.t_faq_4).into(iv4);
                    Glide.with(TeacherHelpActivity.this).load(R.drawable.t_faq_5).into(iv5);
                    Glide.with(TeacherHelpActivity.this).load(R.drawable.t_faq_6).into(iv6);
                }
            }
        });

        llQueFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llFive.getVisibility()== View.VISIBLE) {
                    llFive.setVisibility(View.GONE);
                    ivArrow5.setRotation(180);
                }
                else{
                    // No image is loaded for this panel, so any content it shows must come from
                    // the layout itself.
                    hideViews();
                    ivArrow5.setRotation(270);
                    llFive.setVisibility(View.VISIBLE);
                }
            }
        });

        llQueSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llSix.getVisibility()== View.VISIBLE) {
                    llSix.setVisibility(View.GONE);
                    ivArrow6.setRotation(180);
                }
                else{
                    // Like question five, this panel opens with no Glide call.
                    hideViews();
                    ivArrow6.setRotation(270);
                    llSix.setVisibility(View.VISIBLE);
                }
            }
        });

        llQueSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llSeven.getVisibility()== View.VISIBLE) {
                    llSeven.setVisibility(View.GONE);
                    ivArrow7.setRotation(180);
                }
                else{
                    hideViews();
                    ivArrow7.setRotation(270);
                    llSeven.setVisibility(View.VISIBLE);
                    // Question seven carries the longest answer, five images from t_faq_7 to
                    // t_faq_11, all requested in one open.
                    Glide.with(TeacherHelpActivity.this).load(R.drawable.t_faq_7).into(iv7);
                    Glide.with(TeacherHelpActivity.this).load(R.drawable.t_faq_8).into(iv8);
                    Glide.with(TeacherHelpActivity.this).load(R.drawable.t_faq_9).into(iv9);
                    Glide.with(TeacherHelpActivity.this).load(R.drawable.t_faq_10).into(iv10);
                    Glide.with(TeacherHelpActivity.this).load(R.drawable.t_faq_11).into(iv11);
                }
            }
        });

        llQueEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llEight.getVisibility()== View.VISIBLE) {
                    llEight.setVisibility(View.GONE);
                    ivArrow8.setRotation(180);
                }
                else{
                    hideViews();
                    ivArrow8.setRotation(270);
                    llEight.setVisibility(View.VISIBLE);
                    // Question eight's panel uses iv12 with t_faq_12, the last image view;
                    // questions nine to twelve load none.
                    Glide.with(TeacherHelpActivity.this).load(R.drawable.t_faq_12).into(iv12);
                }
            }
        });

        llQueNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llNine.getVisibility()== View.VISIBLE) {
                    llNine.setVisibility(View.GONE);
                    ivArrow9.setRotation(180);
                }
                else{
                    // Panels nine through twelve share the same plain toggle with no image
                    // loading.
                    hideViews();
                    ivArrow9.setRotation(270);
                    llNine.setVisibility(View.VISIBLE);
                }
            }
        });

        llQueTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llTen.getVisibility()== View.VISIBLE) {
                    llTen.setVisibility(View.GONE);
                    ivArrow10.setRotation(180);
                }
                else{
                    hideViews();
                    ivArrow10.setRotation(270);
                    llTen.setVisibility(View.VISIBLE);
                }
            }
        });

        llQueEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llEleven.getVisibility()== View.VISIBLE) {
                    llEleven.setVisibility(View.GONE);
                    ivArrow11.setRotation(180);
                }
                else{
                    hideViews();
                    ivArrow11.setRotation(270);
                    llEleven.setVisibility(View.VISIBLE);
                }
            }
        });

        llQueTwelve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llTwelve.getVisibility()== View.VISIBLE) {
                    llTwelve.setVisibility(View.GONE);
                    ivArrow12.setRotation(180);
                }
                else{
                    hideViews();
                    ivArrow12.setRotation(270);
                    llTwelve.setVisibility(View.VISIBLE);
                }
            }
        });

        // Each image listener starts the viewer with the drawable's resource name as a string; the
        // string must match the name passed to load above, or the viewer is asked for a different
        // picture.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Intent is built per tap, so repeated taps can start several viewer
                // instances stacked on top of this screen.
                Intent i=new Intent(TeacherHelpActivity.this, HelpPhotoViewerActivity.class);
                // The "img" key is the contract with HelpPhotoViewerActivity; renaming it here
                // without matching the reader there would break every image tap.
                i.putExtra("img","t_faq_1");
                startActivity(i);
            }
        });

        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(TeacherHelpActivity.this, HelpPhotoViewerActivity.class);
                i.putExtra("img","t_faq_2");
                startActivity(i);
            }
        });

        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(TeacherHelpActivity.this, HelpPhotoViewerActivity.class);
                i.putExtra("img","t_faq_3");
                startActivity(i);
            }
        });

        // Images four to six sit in question four's panel, so they can only be tapped after that
        // panel has been opened.
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(TeacherHelpActivity.this, HelpPhotoViewerActivity.class);
                i.putExtra("img","t_faq_4");
                startActivity(i);
            }
        });

        iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(TeacherHelpActivity.this, HelpPhotoViewerActivity.class);
                i.putExtra("img","t_faq_5");
                startActivity(i);
            }
        });

        iv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(TeacherHelpActivity.this, HelpPhotoViewerActivity.class);
                i.putExtra("img","t_faq_6");
                startActivity(i);
            }
        });

        // Images seven to eleven can only be tapped once question seven's panel is open.
        iv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(TeacherHelpActivity.this, HelpPhotoViewerActivity.class);
                i.putExtra("img","t_faq_7");
                startActivity(i);
            }
        });

        iv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(TeacherHelpActivity.this, HelpPhotoViewerActivity.class);
                i.putExtra("img","t_faq_8");
                startActivity(i);
            }
        });

        iv9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(TeacherHelpActivity.this, HelpPhotoViewerActivity.class);
                i.putExtra("img","t_faq_9");
                startActivity(i);
            }
        });

        iv10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(TeacherHelpActivity.this, HelpPhotoViewerActivity.class);
                i.putExtra("img","t_faq_10");
                startActivity(i);
            }
        });

        iv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(TeacherHelpActivity.this, HelpPhotoViewerActivity.class);
                i.putExtra("img","t_faq_11");
                startActivity(i);
            }
        });

        // iv12 lives in question eight's panel yet passes t_faq_12, matching what that panel
        // loaded.
        iv12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(TeacherHelpActivity.this, HelpPhotoViewerActivity.class);
                i.putExtra("img","t_faq_12");
                startActivity(i);
            }
        });

        // The back icon routes through onBackPressed, so it behaves like the system back action
        // and finishes this activity when nothing else handles back.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Collapses the whole accordion: every answer panel goes to GONE and every arrow returns to
     * 180, whether or not it was open. Listeners call it before opening a panel so that at most
     * one stays visible. It relies on all twelve panels and arrows having been bound in onCreate.
     */
    public void hideViews(){
        // GONE rather than INVISIBLE removes the panels from layout, so the list shrinks instead
        // of leaving blank space.
        llOne.setVisibility(View.GONE);
        llTwo.setVisibility(View.GONE);
        llThree.setVisibility(View.GONE);
        llFour.setVisibility(View.GONE);
        llFive.setVisibility(View.GONE);
        llSix.setVisibility(View.GONE);
        llSeven.setVisibility(View.GONE);
        llEight.setVisibility(View.GONE);
        llNine.setVisibility(View.GONE);
        llTen.setVisibility(View.GONE);
        llEleven.setVisibility(View.GONE);
        llTwelve.setVisibility(View.GONE);

        // Arrows are reset separately from panels; a new question added here needs both its panel
        // and arrow line, or its arrow would stay at 270 after another panel opens.
        ivArrow1.setRotation(180);
        ivArrow2.setRotation(180);
        ivArrow3.setRotation(180);
        ivArrow4.setRotation(180);
        ivArrow5.setRotation(180);
        ivArrow6.setRotation(180);
        ivArrow7.setRotation(180);
        ivArrow8.setRotation(180);
        ivArrow9.setRotation(180);
        ivArrow10.setRotation(180);
        ivArrow11.setRotation(180);
        ivArrow12.setRotation(180);

    }
}
