/*
 * Holds int resource ids for the auth screens in two groups: a block of RES_ fields set from fixed
 * decimal literals, whose names carry the same number in hexadecimal, and a block of named fields
 * that each copy the field of the same name in tv.hls.omegatv.box.R.string. The class has only
 * static fields and no methods, so callers read the values directly and no call order applies. The
 * two groups are not linked in code. A RES_ value changes only when edited by hand, while a named
 * value is whatever R.string holds for that name.
 */
package com.lorranix.omegatv.auth.ui;

// Resource ids of this module, each named by its hexadecimal value.
public final class ResourceIds {

    /**
     * The hex in each name matches its literal: for RES_7F1400F9, 0x7F140000 is 2132017152 and
     * 0xF9 is 249, giving 2132017401. These are static final ints set from literals, so javac
     * copies the value into each class that reads them. A changed value here reaches a caller only
     * after that caller is recompiled.
     */
    public static final int RES_7F1400F9 = 2132017401;
    /**
     * This starts a second ascending run that alternates line by line with the first one, so the
     * block is not in numeric order and should be searched by name. Neighbours in the file can be
     * far apart: 0x248 - 0xF9 is 584 - 249 = 335.
     */
    public static final int RES_7F140248 = 2132017736;
    public static final int RES_7F1400FA = 2132017402;
    public static final int RES_7F140256 = 2132017750;
    public static final int RES_7F1400FB = 2132017403;
    public static final int RES_7F14025C = 2132017756;
    public static final int RES_7F1400FE = 2132017406;
    public static final int RES_7F14025F = 2132017759;
    public static final int RES_7F1400FF = 2132017407;
    public static final int RES_7F140261 = 2132017761;
    public static final int RES_7F140103 = 2132017411;
    public static final int RES_7F140262 = 2132017762;
    public static final int RES_7F140104 = 2132017412;
    public static final int RES_7F140265 = 2132017765;
    public static final int RES_7F140107 = 2132017415;
    public static final int RES_7F140266 = 2132017766;
    public static final int RES_7F140109 = 2132017417;
    public static final int RES_7F140269 = 2132017769;
    public static final int RES_7F140110 = 2132017424;
    public static final int RES_7F14026A = 2132017770;
    public static final int RES_7F140113 = 2132017427;
    public static final int RES_7F14026B = 2132017771;
    public static final int RES_7F140114 = 2132017428;
    public static final int RES_7F140278 = 2132017784;
    public static final int RES_7F140115 = 2132017429;
    public static final int RES_7F140281 = 2132017793;
    public static final int RES_7F140117 = 2132017431;
    public static final int RES_7F140282 = 2132017794;
    public static final int RES_7F140118 = 2132017432;
    public static final int RES_7F140290 = 2132017808;
    public static final int RES_7F140119 = 2132017433;
    public static final int RES_7F140292 = 2132017810;
    public static final int RES_7F14011A = 2132017434;
    public static final int RES_7F140294 = 2132017812;
    public static final int RES_7F14011B = 2132017435;
    public static final int RES_7F14029C = 2132017820;
    public static final int RES_7F14011C = 2132017436;
    public static final int RES_7F14029D = 2132017821;
    public static final int RES_7F14011D = 2132017437;
    public static final int RES_7F14029F = 2132017823;
    public static final int RES_7F14011E = 2132017438;
    public static final int RES_7F1402A2 = 2132017826;
    public static final int RES_7F14011F = 2132017439;
    public static final int RES_7F1402AB = 2132017835;
    public static final int RES_7F140120 = 2132017440;
    public static final int RES_7F1402C4 = 2132017860;
    public static final int RES_7F140124 = 2132017444;
    public static final int RES_7F1402C5 = 2132017861;
    public static final int RES_7F140125 = 2132017445;
    public static final int RES_7F1402C7 = 2132017863;
    public static final int RES_7F140126 = 2132017446;
    public static final int RES_7F1402C8 = 2132017864;
    /**
     * From here three ascending runs alternate instead of two, starting at 0x7F140035, 0x7F140168
     * and 0x7F1402C9. This entry is the lowest in the block: 0x35 is 53, so 2132017152 + 53 =
     * 2132017205.
     */
    public static final int RES_7F140035 = 2132017205;
    public static final int RES_7F140168 = 2132017512;
    public static final int RES_7F1402C9 = 2132017865;
    public static final int RES_7F140038 = 2132017208;
    public static final int RES_7F140169 = 2132017513;
    public static final int RES_7F1402CB = 2132017867;
    public static final int RES_7F14005B = 2132017243;
    public static final int RES_7F14016E = 2132017518;
    public static final int RES_7F1402CC = 2132017868;
    public static final int RES_7F140071 = 2132017265;
    public static final int RES_7F140195 = 2132017557;
    public static final int RES_7F1402CD = 2132017869;
    public static final int RES_7F1400A9 = 2132017321;
    public static final int RES_7F1401A6 = 2132017574;
    public static final int RES_7F1402CE = 2132017870;
    public static final int RES_7F1400C6 = 2132017350;
    public static final int RES_7F1401A9 = 2132017577;
    public static final int RES_7F1402CF = 2132017871;
    public static final int RES_7F1400CC = 2132017356;
    public static final int RES_7F1401AB = 2132017579;
    public static final int RES_7F1402D1 = 2132017873;
    public static final int RES_7F1400CE = 2132017358;
    public static final int RES_7F1401AC = 2132017580;
    public static final int RES_7F1402D2 = 2132017874;
    public static final int RES_7F1400D1 = 2132017361;
    public static final int RES_7F1401AF = 2132017583;
    public static final int RES_7F1402D5 = 2132017877;
    public static final int RES_7F1400D2 = 2132017362;
    public static final int RES_7F1401E8 = 2132017640;
    public static final int RES_7F1402D7 = 2132017879;
    public static final int RES_7F1400D3 = 2132017363;
    public static final int RES_7F1401E9 = 2132017641;
    public static final int RES_7F1402E6 = 2132017894;
    public static final int RES_7F1400D4 = 2132017364;
    public static final int RES_7F1401EA = 2132017642;
    public static final int RES_7F1402E9 = 2132017897;
    public static final int RES_7F1400D8 = 2132017368;
    public static final int RES_7F1401EB = 2132017643;
    public static final int RES_7F1402EB = 2132017899;
    public static final int RES_7F1400D9 = 2132017369;
    public static final int RES_7F1401EC = 2132017644;
    public static final int RES_7F1402EF = 2132017903;
    public static final int RES_7F1400DA = 2132017370;
    public static final int RES_7F1401F1 = 2132017649;
    public static final int RES_7F1402F1 = 2132017905;
    public static final int RES_7F1400DB = 2132017371;
    public static final int RES_7F1401F2 = 2132017650;
    public static final int RES_7F1402F2 = 2132017906;
    public static final int RES_7F1400DD = 2132017373;
    public static final int RES_7F1401F3 = 2132017651;
    public static final int RES_7F1402F3 = 2132017907;
    public static final int RES_7F1400E1 = 2132017377;
    public static final int RES_7F1401F4 = 2132017652;
    public static final int RES_7F1402F4 = 2132017908;
    public static final int RES_7F1400E2 = 2132017378;
    public static final int RES_7F1401F5 = 2132017653;
    public static final int RES_7F1402F5 = 2132017909;
    public static final int RES_7F1400E3 = 2132017379;
    public static final int RES_7F1401F6 = 2132017654;
    public static final int RES_7F1402F6 = 2132017910;
    public static final int RES_7F1400E6 = 2132017382;
    public static final int RES_7F1401FA = 2132017658;
    public static final int RES_7F1402F7 = 2132017911;
    public static final int RES_7F1400E7 = 2132017383;
    public static final int RES_7F1401FB = 2132017659;
    public static final int RES_7F1402FD = 2132017917;
    public static final int RES_7F1400E9 = 2132017385;
    public static final int RES_7F1401FD = 2132017661;
    public static final int RES_7F140344 = 2132017988;
    public static final int RES_7F1400ED = 2132017389;
    public static final int RES_7F140239 = 2132017721;
    public static final int RES_7F140347 = 2132017991;
    public static final int RES_7F1400F6 = 2132017398;
    public static final int RES_7F140241 = 2132017729;
    /**
     * This entry is the highest in the block: 0x351 is 849, so 2132017152 + 849 = 2132018001.
     * Because 0x351 is far below 0x10000, each RES_ value shares the upper half 0x7F14. All of
     * them stay below Integer.MAX_VALUE (2147483647), so they are positive ints.
     */
    public static final int RES_7F140351 = 2132018001;
    public static final int RES_7F1400F8 = 2132017400;
    /**
     * This is the last literal entry. 0x243 is 579, so 2132017152 + 579 = 2132017731.
     */
    public static final int RES_7F140243 = 2132017731;
    // Strings of the auth screens, by name.
    public static final int accessRestrictedTitle = tv.hls.omegatv.box.R.string.accessRestrictedTitle;
    public static final int accountSuspendedMessage = tv.hls.omegatv.box.R.string.accountSuspendedMessage;
    /**
     * This keeps R.string's snake_case spelling, so the field and its source share one name and a
     * search for either finds both.
     */
    public static final int already_bound_message = tv.hls.omegatv.box.R.string.already_bound_message;
    public static final int backButtonText = tv.hls.omegatv.box.R.string.backButtonText;
    public static final int balanceFormat = tv.hls.omegatv.box.R.string.balanceFormat;
    public static final int buttonRetry = tv.hls.omegatv.box.R.string.buttonRetry;
    public static final int changeTariffTitle = tv.hls.omegatv.box.R.string.changeTariffTitle;
    public static final int channels = tv.hls.omegatv.box.R.string.channels;
    public static final int channelsFormat = tv.hls.omegatv.box.R.string.channelsFormat;
    public static final int channelsLabel = tv.hls.omegatv.box.R.string.channelsLabel;
    public static final int connection_error = tv.hls.omegatv.box.R.string.connection_error;
    public static final int currencyLabel = tv.hls.omegatv.box.R.string.currencyLabel;
    public static final int currentTariffStatus = tv.hls.omegatv.box.R.string.currentTariffStatus;
    public static final int deviceCommentEmpty = tv.hls.omegatv.box.R.string.deviceCommentEmpty;
    public static final int deviceLimitB2cDescription = tv.hls.omegatv.box.R.string.deviceLimitB2cDescription;
    public static final int deviceLimitB2cMaxDescription = tv.hls.omegatv.box.R.string.deviceLimitB2cMaxDescription;
    public static final int deviceLimitBaseDescription = tv.hls.omegatv.box.R.string.deviceLimitBaseDescription;
    public static final int deviceLimitPremiumDescription = tv.hls.omegatv.box.R.string.deviceLimitPremiumDescription;
    public static final int deviceLimitTitle = tv.hls.omegatv.box.R.string.deviceLimitTitle;
    public static final int dialogHeadAttention = tv.hls.omegatv.box.R.string.dialogHeadAttention;
    public static final int dialogHeadError = tv.hls.omegatv.box.R.string.dialogHeadError;
    public static final int dialogHeadInfo = tv.hls.omegatv.box.R.string.dialogHeadInfo;
    public static final int dialogHeadReconnect = tv.hls.omegatv.box.R.string.dialogHeadReconnect;
    public static final int dialogTimeshiftUnavailable = tv.hls.omegatv.box.R.string.dialogTimeshiftUnavailable;
    public static final int dialog_no = tv.hls.omegatv.box.R.string.dialog_no;
    public static final int dialog_yes = tv.hls.omegatv.box.R.string.dialog_yes;
    public static final int editComment = tv.hls.omegatv.box.R.string.editComment;
    public static final int errorCodeTemplate = tv.hls.omegatv.box.R.string.errorCodeTemplate;
    public static final int errorDialogButton = tv.hls.omegatv.box.R.string.errorDialogButton;
    public static final int errorNetwork = tv.hls.omegatv.box.R.string.errorNetwork;
    public static final int errorNoConnection = tv.hls.omegatv.box.R.string.errorNoConnection;
    public static final int errorServer = tv.hls.omegatv.box.R.string.errorServer;
    public static final int errorUnknown = tv.hls.omegatv.box.R.string.errorUnknown;
    public static final int error_something_went_wrong = tv.hls.omegatv.box.R.string.error_something_went_wrong;
    public static final int exit = tv.hls.omegatv.box.R.string.exit;
    public static final int exit_dialog_message = tv.hls.omegatv.box.R.string.exit_dialog_message;
    public static final int hdChannelsLabel = tv.hls.omegatv.box.R.string.hdChannelsLabel;
    public static final int hdFormat = tv.hls.omegatv.box.R.string.hdFormat;
    public static final int headerCurrent = tv.hls.omegatv.box.R.string.headerCurrent;
    public static final int headerOther = tv.hls.omegatv.box.R.string.headerOther;
    public static final int monthLabel = tv.hls.omegatv.box.R.string.monthLabel;
    public static final int monthlyPriceLabel = tv.hls.omegatv.box.R.string.monthlyPriceLabel;
    public static final int mysteryFirstButton = tv.hls.omegatv.box.R.string.mysteryFirstButton;
    public static final int mysteryFirstMessage = tv.hls.omegatv.box.R.string.mysteryFirstMessage;
    public static final int mysteryInfoButton = tv.hls.omegatv.box.R.string.mysteryInfoButton;
    public static final int mysteryInfoMessage3 = tv.hls.omegatv.box.R.string.mysteryInfoMessage3;
    public static final int mysteryInfoMessage4 = tv.hls.omegatv.box.R.string.mysteryInfoMessage4;
    public static final int mysteryInfoMessage5 = tv.hls.omegatv.box.R.string.mysteryInfoMessage5;
    public static final int mysteryInfoMessage6 = tv.hls.omegatv.box.R.string.mysteryInfoMessage6;
    public static final int noConnectionMessage = tv.hls.omegatv.box.R.string.noConnectionMessage;
    public static final int no_internet_connection = tv.hls.omegatv.box.R.string.no_internet_connection;
    public static final int periodFormat = tv.hls.omegatv.box.R.string.periodFormat;
    public static final int phoneInfoFormat = tv.hls.omegatv.box.R.string.phoneInfoFormat;
    public static final int priceFormat = tv.hls.omegatv.box.R.string.priceFormat;
    public static final int priceFree = tv.hls.omegatv.box.R.string.priceFree;
    public static final int promoDaysFormat = tv.hls.omegatv.box.R.string.promoDaysFormat;
    public static final int promoDaysLabel = tv.hls.omegatv.box.R.string.promoDaysLabel;
    public static final int promoLabel = tv.hls.omegatv.box.R.string.promoLabel;
    public static final int promoPriceLabel = tv.hls.omegatv.box.R.string.promoPriceLabel;
    public static final int promoTitle = tv.hls.omegatv.box.R.string.promoTitle;
    public static final int reauth = tv.hls.omegatv.box.R.string.reauth;
    public static final int regionRestrictedMessage = tv.hls.omegatv.box.R.string.regionRestrictedMessage;
    public static final int requestFailedMessage = tv.hls.omegatv.box.R.string.requestFailedMessage;
    public static final int saveComment = tv.hls.omegatv.box.R.string.saveComment;
    public static final int serverErrorMessage = tv.hls.omegatv.box.R.string.serverErrorMessage;
    public static final int serviceSuspended = tv.hls.omegatv.box.R.string.serviceSuspended;
    public static final int startMessage = tv.hls.omegatv.box.R.string.startMessage;
    public static final int startSecondMessage = tv.hls.omegatv.box.R.string.startSecondMessage;
    public static final int statusFree = tv.hls.omegatv.box.R.string.statusFree;
    public static final int statusPaid = tv.hls.omegatv.box.R.string.statusPaid;
    public static final int supportInfo = tv.hls.omegatv.box.R.string.supportInfo;
    public static final int tariffChangeLowerPrice = tv.hls.omegatv.box.R.string.tariffChangeLowerPrice;
    public static final int tariffChangedTo = tv.hls.omegatv.box.R.string.tariffChangedTo;
    public static final int textPaymentInfo = tv.hls.omegatv.box.R.string.textPaymentInfo;
    /**
     * This is the last mirrored string. No field in this block is defined from a RES_ entry, so
     * the two groups can drift apart without any error.
     */
    public static final int watchPromo = tv.hls.omegatv.box.R.string.watchPromo;
}
