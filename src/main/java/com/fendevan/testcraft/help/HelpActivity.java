/*
 * An accordion-style FAQ screen with ten question headers, each of which expands or collapses its
 * own answer panel when tapped. Opening a panel first calls hideViews to collapse every panel and
 * reset every arrow, so a tap that opens one leaves only that one open. An arrow is rotated to 270
 * when its panel opens and to 180 when it closes. Panels one, four, five, six and eight load their
 * pictures with Glide only when they are opened. Tapping one of those pictures starts
 * HelpPhotoViewerActivity with the picture's drawable name, and the back icon simply calls
 * onBackPressed.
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

public class HelpActivity extends AppCompatActivity {

    /**
     * ivArrow1 to ivArrow10 are the indicators for the ten question headers, in the same order as
     * the llQue fields. iv1 to iv7 are the picture views that some answer panels fill when opened.
     * All of these are assigned in onCreate, and the listeners and hideViews read them, so nothing
     * here may run before onCreate.
     */
    ImageView ivBack, ivArrow1, ivArrow2, ivArrow3, ivArrow4, ivArrow5, ivArrow6, ivArrow7, ivArrow8, ivArrow9,
            ivArrow10, iv1, iv2, iv3, iv4, iv5, iv6, iv7;
    /**
     * These come in pairs: llQueX is the tappable question row, and llX is the answer body it
     * shows or hides. For example, llQueNight toggles llNight and ivArrow9, and llQueTen toggles
     * llTen and ivArrow10.
     */
    LinearLayout llOne, llQueOne, llTwo, llQueTwo, llThree, llQueThree, llFour, llQueFour, llFive, llQueFive,
            llSix, llQueSix, llSeven, llQueSeven, llEight, llQueEight, llNight, llQueNight, llTen, llQueTen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first, because every findViewById below searches it and
        // would return null without it.
        setContentView(R.layout.activity_help);

        // The order of these lookups does not matter, but all twenty layouts must be found before
        // any listener fires, since hideViews touches every one of them.
        llTen = (LinearLayout) findViewById(R.id.llTen);
        llQueTen = (LinearLayout) findViewById(R.id.llQueTen);

        llNight = (LinearLayout) findViewById(R.id.llNight);
        llQueNight = (LinearLayout) findViewById(R.id.llQueNight);

        llQueEight = (LinearLayout) findViewById(R.id.llQueEight);
        llEight = (LinearLayout) findViewById(R.id.llEight);

        llSeven = (LinearLayout) findViewById(R.id.llSeven);
        llQueSeven = (LinearLayout) findViewById(R.id.llQueSeven);

        llQueSix = (LinearLayout) findViewById(R.id.llQueSix);
        llSix = (LinearLayout) findViewById(R.id.llSix);

        llQueFive = (LinearLayout) findViewById(R.id.llQueFive);
        llFive = (LinearLayout) findViewById(R.id.llFive);

        llQueFour = (LinearLayout) findViewById(R.id.llQueFour);
        llFour = (LinearLayout) findViewById(R.id.llFour);

        llThree = (LinearLayout) findViewById(R.id.llThree);
        llQueThree = (LinearLayout) findViewById(R.id.llQueThree);

        llQueOne = (LinearLayout) findViewById(R.id.llQueOne);
        llQueTwo = (LinearLayout) findViewById(R.id.llQueTwo);

        llTwo = (LinearLayout) findViewById(R.id.llTwo);
        llOne = (LinearLayout) findViewById(R.id.llOne);

        iv1 = (ImageView) findViewById(R.id.iv1);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv4 = (ImageView) findViewById(R.id.iv4);
        iv5 = (ImageView) findViewById(R.id.iv5);
        iv6 = (ImageView) findViewById(R.id.iv6);
        iv7 = (ImageView) findViewById(R.id.iv7);

        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivArrow1 = (ImageView) findViewById(R.id.ivArrow1);
        ivArrow2 = (ImageView) findViewById(R.id.ivArrow2);
        ivArrow3 = (ImageView) findViewById(R.id.ivArrow3);
        ivArrow4 = (ImageView) findViewById(R.id.ivArrow4);
        ivArrow5 = (ImageView) findViewById(R.id.ivArrow5);
        ivArrow6 = (ImageView) findViewById(R.id.ivArrow6);
        ivArrow7 = (ImageView) findViewById(R.id.ivArrow7);
        ivArrow8 = (ImageView) findViewById(R.id.ivArrow8);
        ivArrow9 = (ImageView) findViewById(R.id.ivArrow9);
        ivArrow10 = (ImageView) findViewById(R.id.ivArrow10);

        // Back behaves exactly like the system back action and needs no state of its own.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // If the panel is already open, only this panel is collapsed and its arrow reset, and no
        // other panel is touched. Otherwise every panel is collapsed before this one opens.
        llQueOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llOne.getVisibility() == View.VISIBLE) {
                    llOne.setVisibility(View.GONE);
                    ivArrow1.setRotation(180);
                } else {
                    hideViews();

                    // This rotation must come after hideViews, because hideViews sets every arrow,
                    // including this one, back to 180 and would undo it.
                    ivArrow1.setRotation(270);
                    llOne.setVisibility(View.VISIBLE);
                    // The picture is loaded again on every open rather than once in onCreate.
                    // Glide.with(this activity) ties the request to the activity's lifecycle.
                    Glide.with(HelpActivity.this).load(R.drawable.faq_imag_1).into(iv1);
                }
            }
        });

        // Panels two, three, seven, Night and ten follow the same toggle but load no pictures.
        llQueTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llTwo.getVisibility() == View.VISIBLE) {
                    llTwo.setVisibility(View.GONE);
                    ivArrow2.setRotation(180);
                } else {
                    hideViews();

                    ivArrow2.setRotation(270);
                    llTwo.setVisibility(View.VISIBLE);
                }
            }
        });

        llQueThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llThree.getVisibility() == View.VISIBLE) {
                    llThree.setVisibility(View.GONE);
                    ivArrow3.setRotation(180);
                } else {
                    hideViews();

                    ivArrow3.setRotation(270);
                    llThree.setVisibility(View.VISIBLE);
                }
            }
        });

        llQueFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llFour.getVisibility() == View.VISIBLE) {
                    llFour.setVisibility(View.GONE);
                    ivArrow4.setRotation(180);
                } else {
                    hideViews();
                    ivArrow4.setRotation(270);
                    llFour.setVisibility(View.VISIBLE);
                    // Panel four owns the second picture view, so the drawable numbers do not
                    // follow the panel numbers.
                    Glide.with(HelpActivity.this).load(R.drawable.faq_imag_2).into(iv2);
                }
            }
        });

        llQueFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llFive.getVisibility() == View.VISIBLE) {
                    llFive.setVisibility(View.GONE);
                    ivArrow5.setRotation(180);
                } else {
                    hideViews();
                    ivArrow5.setRotation(270);
                    llFive.setVisibility(View.VISIBLE);
                    // Panel five shows two pictures, iv3 and iv4, and both load on each open.
                    Glide.with(HelpActivity.this).load(R.drawable.faq_imag_3).into(iv3);
                    Glide.with(HelpActivity.this).load(R.drawable.faq_imag_4).into(iv4);
                }
            }
        });

        llQueSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llSix.getVisibility() == View.VISIBLE) {
                    llSix.setVisibility(View.GONE);
                    ivArrow6.setRotation(180);
                } else {
                    hideViews();
                    ivArrow6.setRotation(270);
                    llSix.setVisibility(View.VISIBLE);
                    Glide.with(HelpActivity.this).load(R.drawable.faq_imag_5).into(iv5);
                }
            }
        });

        llQueSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llSeven.getVisibility() == View.VISIBLE) {
                    llSeven.setVisibility(View.GONE);
                    ivArrow7.setRotation(180);
                } else {
                    hideViews();
                    ivArrow7.setRotation(270);
                    llSeven.setVisibility(View.VISIBLE);
                }
            }
        });

        llQueEight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llEight.getVisibility() == View.VISIBLE) {
                    llEight.setVisibility(View.GONE);
                    ivArrow8.setRotation(180);
                } else {
                    hideViews();
                    ivArrow8.setRotation(270);
                    llEight.setVisibility(View.VISIBLE);
                    // Panel eight likewise fills two views, iv6 and iv7.
                    Glide.with(HelpActivity.this).load(R.drawable.faq_imag_6).into(iv6);
                    Glide.with(HelpActivity.this).load(R.drawable.faq_imag_7).into(iv7);
                }
            }
        });

        llQueNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llNight.getVisibility() == View.VISIBLE) {
                    llNight.setVisibility(View.GONE);
                    ivArrow9.setRotation(180);
                } else {
                    hideViews();
                    ivArrow9.setRotation(270);
                    llNight.setVisibility(View.VISIBLE);
                }
            }
        });

        llQueTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llTen.getVisibility() == View.VISIBLE) {
                    llTen.setVisibility(View.GONE);
                    ivArrow10.setRotation(180);
                } else {
                    hideViews();
                    ivArrow10.setRotation(270);
                    llTen.setVisibility(View.VISIBLE);
                }
            }
        });

        // The extra passes the drawable's name as a string under the key "img", not its resource
        // id. Each name matches the drawable that Glide loads into the same view.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpActivity.this, HelpPhotoViewerActivity.class);
                intent.putExtra("img", "faq_imag_1");
                startActivity(intent);
            }
        });
        // This picture sits in panel four, though it is numbered two.
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpActivity.this, HelpPhotoViewerActivity.class);
                intent.putExtra("img", "faq_imag_2");
                startActivity(intent);
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpActivity.this, HelpPhotoViewerActivity.class);
                intent.putExtra("img", "faq_imag_3");
                startActivity(intent);
            }
        });
        // This is the second picture of panel five.
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpActivity.this, HelpPhotoViewerActivity.class);
                intent.putExtra("img", "faq_imag_4");
                startActivity(intent);
            }
        });
        iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpActivity.this, HelpPhotoViewerActivity.class);
                intent.putExtra("img", "faq_imag_5");
                startActivity(intent);
            }
        });
        iv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpActivity.this, HelpPhotoViewerActivity.class);
                intent.putExtra("img", "faq_imag_6");
                startActivity(intent);
            }
        });
        // This is the second picture of panel eight. It is the last of the seven picture views.
        iv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpActivity.this, HelpPhotoViewerActivity.class);
                intent.putExtra("img", "faq_imag_7");
                startActivity(intent);
            }
        });

    }

    /**
     * Collapses all ten answer panels and turns all ten arrows back to the closed angle of 180.
     * The pictures already loaded into iv1 to iv7 are left as they are. Each header listener calls
     * this before opening its own panel.
     */
    public void hideViews() {
        llOne.setVisibility(View.GONE);
        llTwo.setVisibility(View.GONE);
        llThree.setVisibility(View.GONE);
        llFour.setVisibility(View.GONE);
        llFive.setVisibility(View.GONE);
        llSix.setVisibility(View.GONE);
        llSeven.setVisibility(View.GONE);
        llEight.setVisibility(View.GONE);
        llNight.setVisibility(View.GONE);
        llTen.setVisibility(View.GONE);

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
    }
}
