/*
 * Shows one notice passed as an HTML string in the "content" extra. If it references an upload
 * image, the first such image is loaded with Picasso from the session link plus that relative
 * path, and a tap opens it in PhotoViewActivity. The text is the HTML with img tags removed and
 * rendered to plain text, hidden when nothing but whitespace remains.
 */
package com.fendevan.testcraft.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendevan.testcraft.R;
import com.fendevan.testcraft.utils.SessionManager;
import com.squareup.picasso.Picasso;

public class NoticeDetailActivity extends AppCompatActivity {

    TextView txtContent;
    ImageView imgContent;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);

        // Supplies the base link that relative upload paths are appended to.
        sessionManager = new SessionManager(NoticeDetailActivity.this);

        txtContent = (TextView) findViewById(R.id.txtContent);
        imgContent = (ImageView) findViewById(R.id.imgContent);

        // Expects the HTML body under the "content" key.
        Bundle bundle = getIntent().getExtras();
        String whole = bundle.getString("content");

        // Shows only the first image. For content 'src="upload/a.png"', splitting after "src=" and
        // then on either quote gives ["", "upload/a.png", ...], so arrImg[1] is the relative path.
        // That path is appended to the session link. A single-quoted src works the same way.
        if (whole.contains("src=") && whole.contains("upload/")) {
            String[] arrImg = whole.split("src=")[1].split("[\"']");
            // Needs a value after the quote and that value must start with "upload". Otherwise the
            // image keeps the visibility set in the layout.
            if (arrImg.length > 1 && arrImg[1].startsWith("upload")) {
                imgContent.setVisibility(View.VISIBLE);
                final String uri = sessionManager.getLink() + arrImg[1];
                // The placeholder stays visible until the remote image loads.
                Picasso.with(this).load(uri).placeholder(R.drawable.ic_img_load).into(imgContent);
                imgContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(NoticeDetailActivity.this, PhotoViewActivity.class);
                        // NEW_TASK starts the viewer in a new task context, even though it is
                        // launched from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("PhotoUrl", uri);
                        startActivity(intent);
                    }
                });
            }
        } else {
            // Content without both markers never shows the image view.
            imgContent.setVisibility(View.GONE);
        }

        // The non-greedy pattern removes each img tag up to its own closing bracket; fromHtml then
        // drops the remaining markup and decodes entities.
        String strTextOnly = String.valueOf(Html.fromHtml(whole.replaceAll("<img.+?>","")));

        // Trimmed first, so a notice holding only an image and whitespace hides the text view.
        if (!TextUtils.isEmpty(strTextOnly.trim())) {
            txtContent.setVisibility(View.VISIBLE);
            txtContent.setText(strTextOnly.trim());
        } else {
            txtContent.setVisibility(View.GONE);
        }
    }
}
