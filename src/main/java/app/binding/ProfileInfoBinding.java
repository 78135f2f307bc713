/*
 * Gathers the profile info section's views into one object, grouped by age, country, gender,
 * nickname, signature, ucode and voice. Each group has a row layout and its text, and most also
 * have an arrow icon. Unlike the other bindings in this document it offers only bind, so the
 * caller must already hold the inflated view tree, and the top view is kept as a plain View with
 * no cast. bind checks twenty-seven children in alphabetical order of their IDs and throws on the
 * first absent one. Only when all are present does it call the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileInfoBinding implements ViewBinding {
    /**
     * Typed as View, not ConstraintLayout, so bind accepts any class for the section's top
     * element. getRoot returns it unchanged.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ageArrow;

    @NonNull
    public final ConstraintLayout ageLayout;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final ImageView countryArrow;

    @NonNull
    public final ConstraintLayout countryLayout;

    @NonNull
    public final LinearLayout countryMainLayout;

    @NonNull
    public final TextView countryText;

    /**
     * Typed FCHeadImageView, while voiceView is a plain ImageView. bind casts to match, and it
     * throws ClassCastException if the layout's country_view is not an FCHeadImageView.
     */
    @NonNull
    public final FCHeadImageView countryView;

    @NonNull
    public final ImageView genderArrow;

    @NonNull
    public final ConstraintLayout genderLayout;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView genderTitle;

    @NonNull
    public final ImageView nicknameArrow;

    @NonNull
    public final ConstraintLayout nicknameLayout;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final ImageView signatureArrow;

    @NonNull
    public final ConstraintLayout signatureLayout;

    @NonNull
    public final TextView signatureText;

    @NonNull
    public final TextView signatureTitle;

    /**
     * A TextView rather than an ImageView. The ucode group is the only group with no arrow field.
     */
    @NonNull
    public final TextView ucodeCopy;

    @NonNull
    public final ConstraintLayout ucodeLayout;

    @NonNull
    public final TextView ucodeText;

    @NonNull
    public final ImageView voiceArrow;

    @NonNull
    public final ConstraintLayout voiceLayout;

    /**
     * Like countryMainLayout, this is a LinearLayout, while the other group row layouts are
     * ConstraintLayouts. The field types and bind's casts must match what the layout declares.
     */
    @NonNull
    public final LinearLayout voiceMainLayout;

    @NonNull
    public final TextView voiceText;

    @NonNull
    public final ImageView voiceView;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null. The
     * parameter order matches the field order and the lookup order. Swapping two arguments of the
     * same type, such as two TextViews, would still compile but would bind the wrong views.
     */
    private ProfileInfoBinding(@NonNull View rootView, @NonNull ImageView ageArrow,
            @NonNull ConstraintLayout ageLayout, @NonNull TextView ageText,
            @NonNull ImageView countryArrow, @NonNull ConstraintLayout countryLayout,
            @NonNull LinearLayout countryMainLayout, @NonNull TextView countryText,
            @NonNull FCHeadImageView countryView, @NonNull ImageView genderArrow,
            @NonNull ConstraintLayout genderLayout, @NonNull TextView genderText,
            @NonNull TextView genderTitle, @NonNull ImageView nicknameArrow,
            @NonNull ConstraintLayout nicknameLayout, @NonNull TextView nicknameText,
            @NonNull ImageView signatureArrow, @NonNull ConstraintLayout signatureLayout,
            @NonNull TextView signatureText, @NonNull TextView signatureTitle,
            @NonNull TextView ucodeCopy, @NonNull ConstraintLayout ucodeLayout,
            @NonNull TextView ucodeText, @NonNull ImageView voiceArrow,
            @NonNull ConstraintLayout voiceLayout, @NonNull LinearLayout voiceMainLayout,
            @NonNull TextView voiceText, @NonNull ImageView voiceView) {
        this.rootView = rootView;
        this.ageArrow = ageArrow;
        this.ageLayout = ageLayout;
        this.ageText = ageText;
        this.countryArrow = countryArrow;
        this.countryLayout = countryLayout;
        this.countryMainLayout = countryMainLayout;
        this.countryText = countryText;
        this.countryView = countryView;
        this.genderArrow = genderArrow;
        this.genderLayout = genderLayout;
        this.genderText = genderText;
        this.genderTitle = genderTitle;
        this.nicknameArrow = nicknameArrow;
        this.nicknameLayout = nicknameLayout;
        this.nicknameText = nicknameText;
        this.signatureArrow = signatureArrow;
        this.signatureLayout = signatureLayout;
        this.signatureText = signatureText;
        this.signatureTitle = signatureTitle;
        this.ucodeCopy = ucodeCopy;
        this.ucodeLayout = ucodeLayout;
        this.ucodeText = ucodeText;
        this.voiceArrow = voiceArrow;
        this.voiceLayout = voiceLayout;
        this.voiceMainLayout = voiceMainLayout;
        this.voiceText = voiceText;
        this.voiceView = voiceView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * getRoot will return exactly the view passed here, so pass the top of the profile info
     * section.
     */
    @NonNull
    public static ProfileInfoBinding bind(@NonNull View rootView) {
        // Looks up every child view by ID and fails on the first one missing.
        int id;
        missingId: {
            // Each step reassigns id before its lookup, so on a break id names the failing view.
            // For example, if only gender_title is absent, eleven lookups pass, id holds
            // R.id.gender_title, and the exception message ends in id/gender_title.
            id = R.id.age_arrow;
            ImageView ageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ageArrow == null) {
                break missingId;
            }

            id = R.id.age_layout;
            ConstraintLayout ageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (ageLayout == null) {
                break missingId;
            }

            id = R.id.age_text;
            TextView ageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.country_arrow;
            ImageView countryArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (countryArrow == null) {
                break missingId;
            }

            id = R.id.country_layout;
            ConstraintLayout countryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }

            // The cast is to LinearLayout, unlike the ConstraintLayout casts on the neighbouring
            // group layouts. Changing the layout's class for this ID means changing both the cast
            // and the field type.
            id = R.id.country_main_layout;
            LinearLayout countryMainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (countryMainLayout == null) {
                break missingId;
            }

            id = R.id.country_text;
            TextView countryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (countryText == null) {
                break missingId;
            }

            id = R.id.country_view;
            FCHeadImageView countryView = (FCHeadImageView) ViewBindings.findChildViewById(rootView, id);
            if (countryView == null) {
                break missingId;
            }

            id = R.id.gender_arrow;
            ImageView genderArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (genderArrow == null) {
                break missingId;
            }

            id = R.id.gender_layout;
            ConstraintLayout genderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (genderLayout == null) {
                break missingId;
            }

            id = R.id.gender_text;
            TextView genderText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (genderText == null) {
                break missingId;
            }

            id = R.id.gender_title;
            TextView genderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (genderTitle == null) {
                break missingId;
            }

            id = R.id.nickname_arrow;
            ImageView nicknameArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (nicknameArrow == null) {
                break missingId;
            }

            id = R.id.nickname_layout;
            ConstraintLayout nicknameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (nicknameLayout == null) {
                break missingId;
            }

            id = R.id.nickname_text;
            TextView nicknameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.signature_arrow;
            ImageView signatureArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (signatureArrow == null) {
                break missingId;
            }

            id = R.id.signature_layout;
            ConstraintLayout signatureLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (signatureLayout == null) {
                break missingId;
            }

            id = R.id.signature_text;
            TextView signatureText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signatureText == null) {
                break missingId;
            }

            id = R.id.signature_title;
            TextView signatureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (signatureTitle == null) {
                break missingId;
            }

            // ucode_copy comes before ucode_layout because the lookups run alphabetically by ID.
            // The order matters only for which ID is reported when several views are missing.
            id = R.id.ucode_copy;
            TextView ucodeCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ucodeCopy == null) {
                break missingId;
            }

            id = R.id.ucode_layout;
            ConstraintLayout ucodeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (ucodeLayout == null) {
                break missingId;
            }

            id = R.id.ucode_text;
            TextView ucodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ucodeText == null) {
                break missingId;
            }

            id = R.id.voice_arrow;
            ImageView voiceArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (voiceArrow == null) {
                break missingId;
            }

            id = R.id.voice_layout;
            ConstraintLayout voiceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (voiceLayout == null) {
                break missingId;
            }

            id = R.id.voice_main_layout;
            LinearLayout voiceMainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (voiceMainLayout == null) {
                break missingId;
            }

            id = R.id.voice_text;
            TextView voiceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (voiceText == null) {
                break missingId;
            }

            id = R.id.voice_view;
            ImageView voiceView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (voiceView == null) {
                break missingId;
            }

            // Reached only when all twenty-seven lookups returned non-null. rootView is passed
            // uncast, so no ClassCastException can come from the top view.
            return new ProfileInfoBinding(rootView, ageArrow, ageLayout, ageText, countryArrow,
                    countryLayout, countryMainLayout, countryText, countryView, genderArrow,
                    genderLayout, genderText, genderTitle, nicknameArrow, nicknameLayout,
                    nicknameText, signatureArrow, signatureLayout, signatureText, signatureTitle,
                    ucodeCopy, ucodeLayout, ucodeText, voiceArrow, voiceLayout, voiceMainLayout,
                    voiceText, voiceView);
        }
        // Converting the id to its package:id/entry name means a crash report names the missing
        // view instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
