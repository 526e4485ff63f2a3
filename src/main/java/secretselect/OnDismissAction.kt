package secretselect

typealias OnDismissAction = app.action.OnDismissAction
