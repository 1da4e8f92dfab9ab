package app.ui.profile

// The callback shapes the profile's click and state handlers are written against.
typealias NodeFactory = () -> Any
typealias ComposeFunction1 = (Any?) -> Any
typealias ComposeLambda3 = (Any?, Any?, Any?) -> Any?
