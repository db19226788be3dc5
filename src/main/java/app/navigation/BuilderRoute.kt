package app.navigation

import ah.AlarmScenario

// The names AlarmRouteContent gives the view model and the callbacks it hands its routes (the editor, type 0, and the
// statistics screen, type 2), written from that caller or joined to the first-commit classes they stand for.

/** The view model AlarmRouteContent names. */
typealias AlarmViewModel = MainViewModel

/** The stored alarm [id] (AlarmRouteContent passes viewModel::getScenario to the editor). */
suspend fun MainViewModel.getScenario(id: Long): AlarmScenario? = application.scenarioRepository.getTrackWithSchedule(id)

/**
 * A route's action: the first commit's NavigationActions, kinds 0 (the editor's back: the session's draft is dropped,
 * then back), 1 and 2 (the statistics screen's tabs, "alarms" and "profile": the click is tracked, then the tab opens).
 */
typealias RouteAction = NavigationActions

/**
 * The editor's test (kind 0) and create (kind 1) callbacks: the first commit's AccessGateHandler, which keeps the
 * edited alarm as the session's draft and opens the access gate (access-gate/test, access-gate/create).
 */
typealias ScenarioCallback = AccessGateHandler
