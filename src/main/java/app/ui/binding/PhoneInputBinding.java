/*
 * Turns an inflated view tree into a holder of typed widget references, so callers reach each
 * widget through a field instead of looking it up again. The static bind method runs a fixed
 * series of ID lookups under the given root and hands every result to the private constructor,
 * which only stores them. Required lookups are nested, so the first one that comes back null stops
 * the walk. The shared id variable then names that missing view in a NullPointerException. Views
 * fetched without a check may leave their fields null, so callers must test those before use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.lorranix.omegatv.auth.ui.AuthResourceIds;
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PinEntryEditText;

/**
 * Every field is final and is set once by the constructor, so a binding shows the view tree as it
 * was when bind ran; a view inflated later under a matching ID is never picked up. Instances can
 * only be made through bind, because the constructor is private.
 */
public final class PhoneInputBinding {
    /**
     * Holds the root passed to bind, cast to ConstraintLayout. It is the same object that
     * contentLayout holds, because bind passes the cast root for both constructor arguments.
     */
    private final ConstraintLayout rootView;
    /**
     * Required: bind throws before building a binding if this view is absent, so on a returned
     * binding this field is never null.
     */
    public final LinearLayout container;
    public final FrameLayout frameContainer;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * recyclerView and progressFrame are looked up without a null check, so either may be null on
     * a returned binding when the inflated layout lacks that ID.
     */
    public final RecyclerView recyclerView;
    public final FrameLayout progressFrame;
    /**
     * All four step groups are required. A ConstraintLayout Group applies visibility and elevation
     * changes to every view it references, so toggling one of these fields affects views that are
     * not its children.
     */
    public final Group stepOneGroup;
    public final Group stepTwoGroup;
    public final Group stepThreeGroup;
    public final Group stepFourGroup;
    /**
     * None of the seven guidelines is checked, so any of them may be null. Code that moves a
     * guideline at runtime has to guard each one separately.
     */
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final Guideline guidelineCenter;
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    /**
     * The image fields from logoImage through flagImage, and the text fields from captionText
     * through errorText, are all optional lookups. Treat each as nullable.
     */
    public final ImageView logoImage;
    public final ImageView iconImage;
    public final ImageView arrowImage;
    public final ImageView closeImage;
    public final ImageView flagImage;
    public final AppCompatTextView captionText;
    public final AppCompatTextView hintText;
    public final AppCompatTextView linkText;
    public final AppCompatTextView actionText;
    public final AppCompatTextView timerText;
    public final AppCompatTextView errorText;
    /**
     * optionRow is optional but optionColumn, declared next to it, is required. The two must not
     * be assumed to share the same null rules.
     */
    public final LinearLayout optionRow;
    public final LinearLayout optionColumn;
    public final LinearLayout footerRow;
    /**
     * Not a child lookup: bind stores the root itself here, so this field and rootView point to
     * the same ConstraintLayout and are never null on a returned binding.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Required, typed as a plain EditText. A view with this ID of an unrelated type makes bind
     * fail with a ClassCastException rather than the missing-view NullPointerException.
     */
    public final EditText phoneEdit;
    public final LinearLayout codeRow;
    public final LinearLayout codeColumn;
    public final AppCompatImageView backIcon;
    public final AppCompatTextView resendText;
    /**
     * pinEntry and codeEntry are both PinEntryEditText and both required, under different resource
     * IDs. Swapping them in the constructor call would still compile.
     */
    public final PinEntryEditText pinEntry;
    public final LinearLayout pinRow;
    public final LinearLayout pinContainer;
    public final AppCompatImageView helpIcon;
    public final AppCompatTextView helpText;
    public final TextView helpDetailText;
    public final FrameLayout overlayFrame;
    public final TextView messageText;
    /**
     * bannerFrame is required, but bannerIcon, bannerRow and bannerText are optional. A binding
     * can therefore hold a present frame whose content fields are null.
     */
    public final FrameLayout bannerFrame;
    public final AppCompatImageView bannerIcon;
    public final LinearLayout bannerRow;
    public final AppCompatTextView bannerText;
    public final AppCompatImageView checkIcon;
    /**
     * loadingBar is required; bind fails if the layout lacks it, even though progressFrame is
     * optional.
     */
    public final ProgressBar loadingBar;
    /**
     * primaryText, secondaryText, flagIcon, chevronIcon and countryCodeText are fetched without
     * checks and may be null.
     */
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ImageView flagIcon;
    public final ImageView chevronIcon;
    public final AppCompatTextView countryCodeText;
    public final TextView dialCodeText;
    public final TextView regionText;
    public final LinearLayout countryRow;
    public final AppCompatImageView searchIcon;
    public final AppCompatTextView searchText;
    public final PinEntryEditText codeEntry;
    public final AppCompatImageView clearIcon;
    public final LinearLayout keypadRow;
    public final AppCompatTextView keypadText;
    public final TextView noticeText;
    public final FrameLayout noticeFrame;
    public final TextView termsText;
    public final TextView privacyText;
    public final TextView supportText;
    public final TextView contactText;
    public final TextView faqText;
    public final TextView legalText;
    public final TextView versionText;
    public final TextView copyrightText;
    public final TextView disclaimerText;
    public final LinearLayout bottomRow;
    /**
     * Typed as plain View and stored without a cast, so any widget type carrying this ID is
     * accepted. It is optional and may be null.
     */
    public final View dividerView;
    /**
     * Arguments are positional and must follow the field order. Many neighbours share a type (runs
     * of TextView, Guideline, LinearLayout), so transposing two arguments compiles silently and
     * binds the wrong widgets. Keep this signature and the call in bind aligned whenever a field
     * is added.
     */
    private PhoneInputBinding(ConstraintLayout rootView,
            LinearLayout container, FrameLayout frameContainer, AppCompatTextView titleText,
            AppCompatTextView subtitleText, RecyclerView recyclerView, FrameLayout progressFrame,
            Group stepOneGroup, Group stepTwoGroup, Group stepThreeGroup, Group stepFourGroup,
            Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineStart,
            Guideline guidelineEnd, Guideline guidelineCenter, Guideline guidelineLeft,
            Guideline guidelineRight, ImageView logoImage, ImageView iconImage, ImageView arrowImage,
            ImageView closeImage, ImageView flagImage, AppCompatTextView captionText,
            AppCompatTextView hintText, AppCompatTextView linkText, AppCompatTextView actionText,
            AppCompatTextView timerText, AppCompatTextView errorText, LinearLayout optionRow,
            LinearLayout optionColumn, LinearLayout footerRow, ConstraintLayout contentLayout,
            EditText phoneEdit, LinearLayout codeRow, LinearLayout codeColumn,
            AppCompatImageView backIcon, AppCompatTextView resendText, PinEntryEditText pinEntry,
            LinearLayout pinRow, LinearLayout pinContainer, AppCompatImageView helpIcon,
            AppCompatTextView helpText, TextView helpDetailText, FrameLayout overlayFrame,
            TextView messageText, FrameLayout bannerFrame, AppCompatImageView bannerIcon,
            LinearLayout bannerRow, AppCompatTextView bannerText, AppCompatImageView checkIcon,
            ProgressBar loadingBar, TextView primaryText, TextView secondaryText, ImageView flagIcon,
            ImageView chevronIcon, AppCompatTextView countryCodeText, TextView dialCodeText,
            TextView regionText, LinearLayout countryRow, AppCompatImageView searchIcon,
            AppCompatTextView searchText, PinEntryEditText codeEntry, AppCompatImageView clearIcon,
            LinearLayout keypadRow, AppCompatTextView keypadText, TextView noticeText,
            FrameLayout noticeFrame, TextView termsText, TextView privacyText, TextView supportText,
            TextView contactText, TextView faqText, TextView legalText, TextView versionText,
            TextView copyrightText, TextView disclaimerText, LinearLayout bottomRow, View dividerView) {
        // Only reference assignments happen here: no lookup, validation or copying. Any null rules
        // come entirely from bind.
        this.rootView = rootView;
        this.container = container;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.progressFrame = progressFrame;
        this.stepOneGroup = stepOneGroup;
        this.stepTwoGroup = stepTwoGroup;
        this.stepThreeGroup = stepThreeGroup;
        this.stepFourGroup = stepFourGroup;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineCenter = guidelineCenter;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.flagImage = flagImage;
        this.captionText = captionText;
        this.hintText = hintText;
        this.linkText = linkText;
        this.actionText = actionText;
        this.timerText = timerText;
        this.errorText = errorText;
        this.optionRow = optionRow;
        this.optionColumn = optionColumn;
        this.footerRow = footerRow;
        // Receives the rootLayout argument from bind, which is the root view itself rather than a
        // descendant found by ID.
        this.contentLayout = contentLayout;
        this.phoneEdit = phoneEdit;
        this.codeRow = codeRow;
        this.codeColumn = codeColumn;
        this.backIcon = backIcon;
        this.resendText = resendText;
        this.pinEntry = pinEntry;
        this.pinRow = pinRow;
        this.pinContainer = pinContainer;
        this.helpIcon = helpIcon;
        this.helpText = helpText;
        this.helpDetailText = helpDetailText;
        this.overlayFrame = overlayFrame;
        this.messageText = messageText;
        this.bannerFrame = bannerFrame;
        this.bannerIcon = bannerIcon;
        this.bannerRow = bannerRow;
        this.bannerText = bannerText;
        this.checkIcon = checkIcon;
        this.loadingBar = loadingBar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.flagIcon = flagIcon;
        this.chevronIcon = chevronIcon;
        this.countryCodeText = countryCodeText;
        this.dialCodeText = dialCodeText;
        this.regionText = regionText;
        this.countryRow = countryRow;
        this.searchIcon = searchIcon;
        this.searchText = searchText;
        this.codeEntry = codeEntry;
        this.clearIcon = clearIcon;
        this.keypadRow = keypadRow;
        this.keypadText = keypadText;
        this.noticeText = noticeText;
        this.noticeFrame = noticeFrame;
        this.termsText = termsText;
        this.privacyText = privacyText;
        this.supportText = supportText;
        this.contactText = contactText;
        this.faqText = faqText;
        this.legalText = legalText;
        this.versionText = versionText;
        this.copyrightText = copyrightText;
        this.disclaimerText = disclaimerText;
        this.bottomRow = bottomRow;
        this.dividerView = dividerView;
    }

    // Views checked against null are required; the rest may be absent in some layout variants.
    public static PhoneInputBinding bind(View rootView) {
        // id always carries the resource ID of the most recent required lookup. If that lookup
        // returns null, control falls out of the nesting and the ID is used to build the error
        // message. It starts with container's ID because container is the first view checked.
        int id = AuthResourceIds.container;
        // findChildViewById returns null when no view under rootView has the ID. The cast is
        // applied even to null, which is legal. A found view of another type throws
        // ClassCastException here instead of being reported as missing.
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        // Each required view opens one more nested block, and the constructor call sits in the
        // innermost one. Leaving any block early skips every later lookup and goes straight to the
        // throw at the end.
        if (container != null) {
            id = AuthResourceIds.frameContainer;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameContainer != null) {
                id = AuthResourceIds.titleText;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = AuthResourceIds.subtitleText;
                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // Optional lookups pass the constant directly and do not assign id. So
                        // when a later required check fails, id still names that required view,
                        // never an optional one fetched just before it.
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, AuthResourceIds.recyclerView);
                        FrameLayout progressFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, AuthResourceIds.progressFrame);
                        id = AuthResourceIds.stepOneGroup;
                        Group stepOneGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                        if (stepOneGroup != null) {
                            id = AuthResourceIds.stepTwoGroup;
                            Group stepTwoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                            if (stepTwoGroup != null) {
                                id = AuthResourceIds.stepThreeGroup;
                                Group stepThreeGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                if (stepThreeGroup != null) {
                                    id = AuthResourceIds.stepFourGroup;
                                    Group stepFourGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                    if (stepFourGroup != null) {
                                        // None of the seven guideline results is tested. Missing
                                        // guidelines flow into the constructor as nulls.
                                        Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, AuthResourceIds.guidelineTop);
                                        Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, AuthResourceIds.guidelineBottom);
                                        Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, AuthResourceIds.guidelineStart);
                                        Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, AuthResourceIds.guidelineEnd);
                                        Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, AuthResourceIds.guidelineCenter);
                                        Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, AuthResourceIds.guidelineLeft);
                                        Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, AuthResourceIds.guidelineRight);
                                        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, AuthResourceIds.logoImage);
                                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, AuthResourceIds.iconImage);
                                        ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, AuthResourceIds.arrowImage);
                                        ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, AuthResourceIds.closeImage);
                                        ImageView flagImage = (ImageView) ViewBindings.findChildViewById(rootView, AuthResourceIds.flagImage);
                                        AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, AuthResourceIds.captionText);
                                        AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, AuthResourceIds.hintText);
                                        AppCompatTextView linkText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, AuthResourceIds.linkText);
                                        AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, AuthResourceIds.actionText);
                                        AppCompatTextView timerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, AuthResourceIds.timerText);
                                        AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, AuthResourceIds.errorText);
                                        LinearLayout optionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, AuthResourceIds.optionRow);
                                        // Worked trace: if container through the step groups exist
                                        // but optionColumn does not, id holds
                                        // AuthResourceIds.optionColumn when the check fails.
                                        // Control skips to the end, and the exception message ends
                                        // with that ID's resource name. Later views such as
                                        // phoneEdit are never looked up.
                                        id = AuthResourceIds.optionColumn;
                                        LinearLayout optionColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (optionColumn != null) {
                                            LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, AuthResourceIds.footerRow);
                                            // Casting the root throws ClassCastException if it is
                                            // not a ConstraintLayout. This cast runs only after
                                            // optionColumn and the views before it were found, so
                                            // a root of the wrong type lacking container still
                                            // ends in the NullPointerException instead.
                                            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                            // phoneEdit is the first required lookup after the
                                            // root cast. From here on, the order of checks decides
                                            // which missing view is reported when several are
                                            // absent.
                                            id = AuthResourceIds.phoneEdit;
                                            EditText phoneEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
                                            if (phoneEdit != null) {
                                                LinearLayout codeRow = (LinearLayout) ViewBindings.findChildViewById(rootView, AuthResourceIds.codeRow);
                                                id = AuthResourceIds.codeColumn;
                                                LinearLayout codeColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (codeColumn != null) {
                                                    id = AuthResourceIds.backIcon;
                                                    AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (backIcon != null) {
                                                        id = AuthResourceIds.resendText;
                                                        AppCompatTextView resendText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (resendText != null) {
                                                            id = AuthResourceIds.pinEntry;
                                                            PinEntryEditText pinEntry = (PinEntryEditText) ViewBindings.findChildViewById(rootView, id);
                                                            if (pinEntry != null) {
                                                                LinearLayout pinRow = (LinearLayout) ViewBindings.findChildViewById(rootView, AuthResourceIds.pinRow);
                                                                id = AuthResourceIds.pinContainer;
                                                                LinearLayout pinContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (pinContainer != null) {
                                                                    id = AuthResourceIds.helpIcon;
                                                                    AppCompatImageView helpIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (helpIcon != null) {
                                                                        id = AuthResourceIds.helpText;
                                                                        AppCompatTextView helpText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (helpText != null) {
                                                                            id = AuthResourceIds.helpDetailText;
                                                                            TextView helpDetailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (helpDetailText != null) {
                                                                                id = AuthResourceIds.overlayFrame;
                                                                                FrameLayout overlayFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (overlayFrame != null) {
                                                                                    id = AuthResourceIds.messageText;
                                                                                    TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (messageText != null) {
                                                                                        id = AuthResourceIds.bannerFrame;
                                                                                        FrameLayout bannerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (bannerFrame != null) {
                                                                                            AppCompatImageView bannerIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, AuthResourceIds.bannerIcon);
                                                                                            LinearLayout bannerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, AuthResourceIds.bannerRow);
                                                                                            AppCompatTextView bannerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, AuthResourceIds.bannerText);
                                                                                            AppCompatImageView checkIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, AuthResourceIds.checkIcon);
                                                                                            // Reached only after bannerFrame was found. The four
                                                                                            // banner-area optional lookups just above it do not
                                                                                            // touch id, so a missing loadingBar is reported
                                                                                            // under its own ID.
                                                                                            id = AuthResourceIds.loadingBar;
                                                                                            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (loadingBar != null) {
                                                                                                TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, AuthResourceIds.primaryText);
                                                                                                TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, AuthResourceIds.secondaryText);
                                                                                                ImageView flagIcon = (ImageView) ViewBindings.findChildViewById(rootView, AuthResourceIds.flagIcon);
                                                                                                ImageView chevronIcon = (ImageView) ViewBindings.findChildViewById(rootView, AuthResourceIds.chevronIcon);
                                                                                                AppCompatTextView countryCodeText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, AuthResourceIds.countryCodeText);
                                                                                                id = AuthResourceIds.dialCodeText;
                                                                                                TextView dialCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                // Indentation stops deepening here, but each if
                                                                                                // still nests inside the previous one. The closing
                                                                                                // braces after the constructor call must match every
                                                                                                // opened block, and adding a required view means
                                                                                                // adding one more matching brace.
                                                                                                if (dialCodeText != null) {
                                                                                                id = AuthResourceIds.regionText;
                                                                                                TextView regionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (regionText != null) {
                                                                                                id = AuthResourceIds.countryRow;
                                                                                                LinearLayout countryRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (countryRow != null) {
                                                                                                id = AuthResourceIds.searchIcon;
                                                                                                AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (searchIcon != null) {
                                                                                                id = AuthResourceIds.searchText;
                                                                                                AppCompatTextView searchText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (searchText != null) {
                                                                                                id = AuthResourceIds.codeEntry;
                                                                                                PinEntryEditText codeEntry = (PinEntryEditText) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (codeEntry != null) {
                                                                                                id = AuthResourceIds.clearIcon;
                                                                                                AppCompatImageView clearIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (clearIcon != null) {
                                                                                                id = AuthResourceIds.keypadRow;
                                                                                                LinearLayout keypadRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (keypadRow != null) {
                                                                                                id = AuthResourceIds.keypadText;
                                                                                                AppCompatTextView keypadText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (keypadText != null) {
                                                                                                id = AuthResourceIds.noticeText;
                                                                                                TextView noticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (noticeText != null) {
                                                                                                id = AuthResourceIds.noticeFrame;
                                                                                                FrameLayout noticeFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (noticeFrame != null) {
                                                                                                id = AuthResourceIds.termsText;
                                                                                                TextView termsText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (termsText != null) {
                                                                                                id = AuthResourceIds.privacyText;
                                                                                                TextView privacyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (privacyText != null) {
                                                                                                id = AuthResourceIds.supportText;
                                                                                                TextView supportText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (supportText != null) {
                                                                                                id = AuthResourceIds.contactText;
                                                                                                TextView contactText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (contactText != null) {
                                                                                                id = AuthResourceIds.faqText;
                                                                                                TextView faqText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (faqText != null) {
                                                                                                id = AuthResourceIds.legalText;
                                                                                                TextView legalText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (legalText != null) {
                                                                                                id = AuthResourceIds.versionText;
                                                                                                TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (versionText != null) {
                                                                                                id = AuthResourceIds.copyrightText;
                                                                                                TextView copyrightText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (copyrightText != null) {
                                                                                                TextView disclaimerText = (TextView) ViewBindings.findChildViewById(rootView, AuthResourceIds.disclaimerText);
                                                                                                id = AuthResourceIds.bottomRow;
                                                                                                LinearLayout bottomRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (bottomRow != null) {
                                                                                                    // Fetched only after every required view was
                                                                                                    // confirmed, and without a cast or check. It may be
                                                                                                    // null and may be any View subclass.
                                                                                                    View dividerView = ViewBindings.findChildViewById(rootView, AuthResourceIds.dividerView);
                                                                                                    // rootView is cast again here. It is the same object
                                                                                                    // as rootLayout, so the private rootView field and
                                                                                                    // contentLayout end up identical. Optional fields
                                                                                                    // may receive null, while required ones are non-null
                                                                                                    // by the checks above.
                                                                                                    return new PhoneInputBinding((ConstraintLayout) rootView, container, frameContainer, titleText, subtitleText, recyclerView, progressFrame, stepOneGroup, stepTwoGroup, stepThreeGroup, stepFourGroup, guidelineTop, guidelineBottom, guidelineStart, guidelineEnd, guidelineCenter, guidelineLeft, guidelineRight, logoImage, iconImage, arrowImage, closeImage, flagImage, captionText, hintText, linkText, actionText, timerText, errorText, optionRow, optionColumn, footerRow, rootLayout, phoneEdit, codeRow, codeColumn, backIcon, resendText, pinEntry, pinRow, pinContainer, helpIcon, helpText, helpDetailText, overlayFrame, messageText, bannerFrame, bannerIcon, bannerRow, bannerText, checkIcon, loadingBar, primaryText, secondaryText, flagIcon, chevronIcon, countryCodeText, dialCodeText, regionText, countryRow, searchIcon, searchText, codeEntry, clearIcon, keypadRow, keypadText, noticeText, noticeFrame, termsText, privacyText, supportText, contactText, faqText, legalText, versionText, copyrightText, disclaimerText, bottomRow, dividerView);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; a successful walk returns before this
        // point. getResourceName turns the integer ID into a package:type/entry name, so the
        // message shows the readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so callers are not forced to catch it, and a layout lacking any required view
        // fails at bind time instead of on first use. For example, a missing bottomRow yields the
        // prefix text followed by bottomRow's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
