package app.navigation

/**
 * An element of MainViewModel.offersFlow; no code of the app fills that flow yet, so it carries nothing more.
 */
class DeviceEndpointState
