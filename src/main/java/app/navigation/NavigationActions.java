/*
 * Runs one of thirteen navigation actions, chosen by kind, when invoked as a no-argument function.
 * Each action pairs a MainViewModel update with a NavController move. Most branches post a pair of
 * screen names through postNotification and then switch tabs with MainUi.navigateToTab. Others
 * clear sessionFlow, refresh subscription state or tear down the stored user before navigating. In
 * every branch the view model update runs before the navigation call.
 */
package app.navigation;

import android.content.SharedPreferences;
import app.storage.UserStorage;
import app.ui.MainUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.navigation.NavController;

public final class NavigationActions implements Function0<Unit> {
    public final MainViewModel viewModel;
    public final NavController navController;
    /**
     * kind selects the branch in invoke. Values 0 to 11 each have their own case, and any other
     * value falls to the default, which posts profile and home and opens the profile tab.
     */
    public final int kind;

    public NavigationActions(MainViewModel mainViewModel, NavController navController, int kind) {
        this.kind = kind;
        this.viewModel = mainViewModel;
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                MainViewModel mainViewModel = this.viewModel;
                NavController controller = this.navController;
                // Kind 0 drops the current session value first, then returns to the previous
                // destination.
                mainViewModel.sessionFlow.setValue(null);
                controller.popBackStack();
                break;
            case 1:
                MainViewModel mainViewModel2 = this.viewModel;
                NavController controller2 = this.navController;
                // Cases 1 to 4, 11 and the default share one shape: postNotification with two
                // screen names, then a tab switch. For example, kind 2 posts profile and
                // statistics and opens the profile tab.
                mainViewModel2.postNotification("alarms", "statistics");
                MainUi.navigateToTab(controller2, "home");
                break;
            case 2:
                MainViewModel mainViewModel3 = this.viewModel;
                NavController controller3 = this.navController;
                mainViewModel3.postNotification("profile", "statistics");
                MainUi.navigateToTab(controller3, "profile");
                break;
            case 3:
                MainViewModel mainViewModel4 = this.viewModel;
                NavController controller4 = this.navController;
                mainViewModel4.postNotification("alarms", "profile");
                MainUi.navigateToTab(controller4, "home");
                break;
            case 4:
                MainViewModel mainViewModel5 = this.viewModel;
                NavController controller5 = this.navController;
                mainViewModel5.postNotification("statistics", "profile");
                MainUi.navigateToTab(controller5, "statistics");
                break;
            case 5:
                MainViewModel mainViewModel6 = this.viewModel;
                NavController controller6 = this.navController;
                mainViewModel6.postNotification("subscription", "profile");
                // The subscription and reliability screens are opened with navigate, not
                // MainUi.navigateToTab.
                controller6.navigate("subscription");
                break;
            case 6:
                MainViewModel mainViewModel7 = this.viewModel;
                NavController controller7 = this.navController;
                mainViewModel7.postNotification("reliability", "profile");
                controller7.navigate("reliability");
                break;
            case 7:
                MainViewModel mainViewModel8 = this.viewModel;
                NavController controller8 = this.navController;
                mainViewModel8.postNotification("logout", "profile");
                // Logout drops the cached session and every SharedPreferences entry first. apply
                // writes the cleared preferences asynchronously, so the navigation below does not
                // wait for the disk write.
                UserStorage storage = mainViewModel8.application.getUserStorage();
                storage.cachedSession = null;
                ((SharedPreferences) storage.preferences.instance).edit().clear().apply();
                // Hands ViewModelTask kind 5 and the view model's viewModelScope to le.d0_2.z.
                le.d0_2.z(androidx.lifecycle.ViewModelKt.getViewModelScope(mainViewModel8), null, null, new ViewModelTask(mainViewModel8, null, 5), 3);
                // The account is set to null and background work is disallowed before the welcome
                // route is opened, with NavigationAction kind 2 as its options.
                mainViewModel8.application.getAccountStore().setAccount(null);
                mainViewModel8.isBackgroundAllowed.setValue(Boolean.FALSE);
                controller8.navigate("welcome", new NavigationAction(controller8, 2));
                break;
            case 8:
                MainViewModel mainViewModel9 = this.viewModel;
                NavController controller9 = this.navController;
                // Kind 8 refreshes subscription state and clears the session, then opens
                // builder/MORNING/0 with NavigationLambda kind 8 as options.
                mainViewModel9.updateSubscriptionState();
                mainViewModel9.sessionFlow.setValue(null);
                controller9.navigate("builder/MORNING/0", new NavigationLambda(8));
                break;
            case 9:
                MainViewModel mainViewModel10 = this.viewModel;
                NavController controller10 = this.navController;
                // Kind 9 refreshes subscription state, then goes back one destination without
                // touching the session.
                mainViewModel10.updateSubscriptionState();
                controller10.popBackStack();
                break;
            case 10:
                MainViewModel mainViewModel11 = this.viewModel;
                NavController controller11 = this.navController;
                mainViewModel11.postNotification("create_alarm", "home");
                mainViewModel11.sessionFlow.setValue(null);
                // When CREATE_ALARM is available, the builder route opens directly. Otherwise the
                // action is tracked and initial-setup/create opens instead.
                if (mainViewModel11.isFeatureAvailable(Feature.CREATE_ALARM)) {
                    controller11.navigate("builder/MORNING/0");
                } else {
                    mainViewModel11.trackAction("create_alarm");
                    controller11.navigate("initial-setup/create");
                }
                break;
            case 11:
                MainViewModel mainViewModel12 = this.viewModel;
                NavController controller12 = this.navController;
                mainViewModel12.postNotification("statistics", "home");
                MainUi.navigateToTab(controller12, "statistics");
                break;
            default:
                MainViewModel mainViewModel13 = this.viewModel;
                NavController controller13 = this.navController;
                mainViewModel13.postNotification("profile", "home");
                MainUi.navigateToTab(controller13, "profile");
                break;
        }
        // Every branch returns Unit, so the caller gets no sign of which action ran.
        return Unit.INSTANCE;
    }
}
