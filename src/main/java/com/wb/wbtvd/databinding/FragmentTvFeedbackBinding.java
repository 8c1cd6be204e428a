/*
 * Binds the fragment_tv_feedback layout, whose root is a LinearLayout, to seventeen typed
 * children. These are mostly TextViews for labels and details, three TextInputEditText fields for
 * email, message and subject, and two Buttons for choosing a topic and submitting. inflate builds
 * the view tree and hands the root to bind. bind resolves the IDs one after another and constructs
 * the holder only when every lookup succeeds. On the first missing ID it throws a
 * NullPointerException carrying that ID's resource name. All fields are final, public and assigned
 * once in the private constructor.
 */
package com.wb.wbtvd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentTvFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is assigned once in the constructor and never reassigned. Every
     * field refers to a view inside the tree owned by rootView, so the fields are valid only as
     * long as that tree is kept.
     */
    @NonNull
    public final TextView appVersionText;

    @NonNull
    public final TextView bottomDisplayName;

    @NonNull
    public final Button chooseTopic;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView detailsTextView;

    @NonNull
    public final TextView deviceNameText;

    @NonNull
    public final TextView emailText;

    /**
     * The three TextInputEditText fields (inputEmail, message and subject) are the only editable
     * views in this binding. Any text typed into them lives in the view, not in this holder.
     */
    @NonNull
    public final TextInputEditText inputEmail;

    @NonNull
    public final TextInputEditText message;

    @NonNull
    public final TextView osVersionText;

    @NonNull
    public final TextInputEditText subject;

    @NonNull
    public final Button submit;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView userIDText;

    @NonNull
    public final TextView userName;

    /**
     * Most parameters are TextViews, so the compiler cannot catch a swapped argument. The order
     * here must match bind's constructor call position by position. For example, passing textView6
     * where textView8 is expected would compile but would leave each field pointing at the other's
     * view.
     */
    private FragmentTvFeedbackBinding(@NonNull LinearLayout rootView,
                         @NonNull TextView appVersionText,
                         @NonNull TextView bottomDisplayName,
                         @NonNull Button chooseTopic,
                         @NonNull TextView descriptionView,
                         @NonNull TextView detailsTextView,
                         @NonNull TextView deviceNameText,
                         @NonNull TextView emailText,
                         @NonNull TextInputEditText inputEmail,
                         @NonNull TextInputEditText message,
                         @NonNull TextView osVersionText,
                         @NonNull TextInputEditText subject,
                         @NonNull Button submit,
                         @NonNull TextView textView10,
                         @NonNull TextView textView6,
                         @NonNull TextView textView8,
                         @NonNull TextView textView9,
                         @NonNull TextView userIDText,
                         @NonNull TextView userName) {
        this.rootView = rootView;
        this.appVersionText = appVersionText;
        this.bottomDisplayName = bottomDisplayName;
        this.chooseTopic = chooseTopic;
        this.descriptionView = descriptionView;
        this.detailsTextView = detailsTextView;
        this.deviceNameText = deviceNameText;
        this.emailText = emailText;
        this.inputEmail = inputEmail;
        this.message = message;
        this.osVersionText = osVersionText;
        this.subject = subject;
        this.submit = submit;
        this.textView10 = textView10;
        this.textView6 = textView6;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.userIDText = userIDText;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentTvFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the inflater returns the layout's root rather than parent, which
     * bind needs. When attachToParent is true, parent must be non-null because addView is called
     * on it. The root is added to parent before bind runs, so a missing child throws after the
     * view is already attached.
     */
    public static FragmentTvFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup parent,
                                   boolean attachToParent) {
        int layoutResId = com.wb.wbtvd.ResourceIds.layout.fragment_tv_feedback;
        View root = inflater.inflate(layoutResId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The seventeen lookups are nested in a fixed order: appVersionText, bottomDisplayName,
     * chooseTopic, descriptionView, detailsTextView, deviceNameText, emailText, inputEmail,
     * message, osVersionText, subject, submit, textView10, textView6, textView8, textView9,
     * userIDText, userName. Each lookup runs only if every earlier one succeeded. colorSpan1
     * collects the ID of the first failure. For example, if chooseTopic and submit are both
     * absent, only chooseTopic is reported, because the chain stops before submit is looked up.
     */
    public static FragmentTvFeedbackBinding bind(@NonNull View rootView) {
        int colorSpan1;
        int colorResId = com.wb.wbtvd.ResourceIds.id.appVersionText;
        // findChildViewById returns null when no view with this ID is found, and the null drives
        // the else branch. A view found under the ID but of another class makes the cast throw
        // ClassCastException instead.
        TextView appVersionText = (TextView) ViewBindings.findChildViewById(rootView, colorResId);
        if (appVersionText != null) {
            int id = com.wb.wbtvd.ResourceIds.id.bottomDisplayName;
            TextView bottomDisplayName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomDisplayName != null) {
                int id2 = com.wb.wbtvd.ResourceIds.id.chooseTopic;
                Button chooseTopic = (Button) ViewBindings.findChildViewById(rootView, id2);
                if (chooseTopic != null) {
                    int id3 = com.wb.wbtvd.ResourceIds.id.descriptionView;
                    TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id3);
                    if (descriptionView != null) {
                        int id4 = com.wb.wbtvd.ResourceIds.id.detailsTextView;
                        TextView detailsTextView = (TextView) ViewBindings.findChildViewById(rootView, id4);
                        if (detailsTextView != null) {
                            int id5 = com.wb.wbtvd.ResourceIds.id.deviceNameText;
                            TextView deviceNameText = (TextView) ViewBindings.findChildViewById(rootView, id5);
                            if (deviceNameText != null) {
                                int id6 = com.wb.wbtvd.ResourceIds.id.emailText;
                                TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id6);
                                if (emailText != null) {
                                    int id7 = com.wb.wbtvd.ResourceIds.id.inputEmail;
                                    // These casts need the views in the layout to be
                                    // TextInputEditText or a subclass. A plain EditText under the
                                    // same ID would fail the cast here, not the null check.
                                    TextInputEditText inputEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id7);
                                    if (inputEmail != null) {
                                        int id8 = com.wb.wbtvd.ResourceIds.id.message;
                                        TextInputEditText message = (TextInputEditText) ViewBindings.findChildViewById(rootView, id8);
                                        if (message != null) {
                                            int id9 = com.wb.wbtvd.ResourceIds.id.osVersionText;
                                            TextView osVersionText = (TextView) ViewBindings.findChildViewById(rootView, id9);
                                            if (osVersionText != null) {
                                                int id10 = com.wb.wbtvd.ResourceIds.id.subject;
                                                TextInputEditText subject = (TextInputEditText) ViewBindings.findChildViewById(rootView, id10);
                                                if (subject != null) {
                                                    int id11 = com.wb.wbtvd.ResourceIds.id.submit;
                                                    Button submit = (Button) ViewBindings.findChildViewById(rootView, id11);
                                                    if (submit != null) {
                                                        int id12 = com.wb.wbtvd.ResourceIds.id.textView10;
                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id12);
                                                        if (textView10 != null) {
                                                            int id13 = com.wb.wbtvd.ResourceIds.id.textView6;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id13);
                                                            if (textView6 != null) {
                                                                int id14 = com.wb.wbtvd.ResourceIds.id.textView8;
                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id14);
                                                                if (textView8 != null) {
                                                                    int id15 = com.wb.wbtvd.ResourceIds.id.textView9;
                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id15);
                                                                    if (textView9 != null) {
                                                                        int id16 = com.wb.wbtvd.ResourceIds.id.userIDText;
                                                                        TextView userIDText = (TextView) ViewBindings.findChildViewById(rootView, id16);
                                                                        if (userIDText != null) {
                                                                            int id17 = com.wb.wbtvd.ResourceIds.id.userName;
                                                                            TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id17);
                                                                            if (userName != null) {
                                                                                // Reached only when all seventeen lookups succeeded.
                                                                                // The root is cast to LinearLayout, so a layout
                                                                                // whose root is another type throws
                                                                                // ClassCastException at this point.
                                                                                return new FragmentTvFeedbackBinding((LinearLayout) rootView, appVersionText,
                                                                                        bottomDisplayName, chooseTopic, descriptionView, detailsTextView, deviceNameText,
                                                                                        emailText, inputEmail, message, osVersionText, subject, submit,
                                                                                        textView10,
                                                                                        textView6,
                                                                                        textView8,
                                                                                        textView9,
                                                                                        userIDText,
                                                                                        userName);
                                                                            }
                                                                            // The else branches unwind in reverse order. Each
                                                                            // one assigns the ID whose lookup returned null at
                                                                            // that depth, so exactly one ID reaches the message
                                                                            // on any failing path. For example, a missing
                                                                            // userIDText takes the branch that assigns id16.
                                                                            colorSpan1 = id17;
                                                                        } else {
                                                                            colorSpan1 = id16;
                                                                        }
                                                                    } else {
                                                                        colorSpan1 = id15;
                                                                    }
                                                                } else {
                                                                    colorSpan1 = id14;
                                                                }
                                                            } else {
                                                                colorSpan1 = id13;
                                                            }
                                                        } else {
                                                            colorSpan1 = id12;
                                                        }
                                                    } else {
                                                        colorSpan1 = id11;
                                                    }
                                                } else {
                                                    colorSpan1 = id10;
                                                }
                                            } else {
                                                colorSpan1 = id9;
                                            }
                                        } else {
                                            colorSpan1 = id8;
                                        }
                                    } else {
                                        colorSpan1 = id7;
                                    }
                                } else {
                                    colorSpan1 = id6;
                                }
                            } else {
                                colorSpan1 = id5;
                            }
                        } else {
                            colorSpan1 = id4;
                        }
                    } else {
                        colorSpan1 = id3;
                    }
                } else {
                    colorSpan1 = id2;
                }
            } else {
                colorSpan1 = id;
            }
        } else {
            colorSpan1 = colorResId;
        }
        // Reads the Resources of the root view to turn the numeric ID into a package:type/entry
        // name. The exception then identifies the missing view by name, not by number.
        String colorString = rootView.getResources().getResourceName(colorSpan1);
        throw new NullPointerException("Missing required view with ID: ".concat(colorString));
    }
}
