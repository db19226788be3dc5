package app.actions

/** The first commit's ActionDispatcher (pending) under the name ScenarioSelectionSlots kind 2 builds it by: one declaration. */
typealias BoundCallback = ActionDispatcherHolder
