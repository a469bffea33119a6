/*
 * Static setters that write each dependency of a CompareTariffPaidChannelView straight into its
 * field, one method per field. Nothing is checked: a null value is stored as is, and calling a
 * setter again replaces the earlier value, so the view reads whatever was set last.
 */
package com.lorranix.ngtv.ui.screen.paidcontent;

import com.lorranix.core.AuthConfig;
import com.lorranix.ngtv.ui.channelmenu.paidcontent.InfoPaidContentPresenter;
import com.lorranix.omegatvb2c.domain.usecases.GetAvailableTariffsUseCase;
import com.lorranix.omegatvb2c.domain.usecases.GetUserInfoUseCase;

import app.contract.PlayerController;
import app.contract.PlayerScreen;
import app.prefs2.AppPreferences;

public final class CompareTariffPaidChannelViewInjector {
	public static void injectAppStorage(CompareTariffPaidChannelView target, AppPreferences value) {
		target.appStorage = value;
	}

	public static void injectAuthConfig(CompareTariffPaidChannelView target, AuthConfig value) {
		target.authConfig = value;
	}

	/**
	 * The PlayerScreen value goes into the field named dialogManager, so the setter, type and
	 * field names do not match.
	 */
	public static void injectDialogManager(CompareTariffPaidChannelView target, PlayerScreen value) {
		target.dialogManager = value;
	}

	public static void injectAvailableTariffsUseCase(CompareTariffPaidChannelView target,
			GetAvailableTariffsUseCase value) {
		target.getAvailableTariffsUseCase = value;
	}

	public static void injectUserInfoUseCase(CompareTariffPaidChannelView target,
			GetUserInfoUseCase value) {
		target.getUserInfoUseCase = value;
	}

	public static void injectPlaybackNavigatorContract(CompareTariffPaidChannelView target, PlayerController value) {
		target.playbackNavigatorContract = value;
	}

	public static void injectPresenter(CompareTariffPaidChannelView target,
			InfoPaidContentPresenter value) {
		target.presenter = value;
	}
}
