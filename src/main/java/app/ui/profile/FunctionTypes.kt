package app.ui.profile

/**
 * The function types the profile package's merged actions implement and take, under the names
 * they use: a one-argument callback, a no-argument action and a three-argument submit.
 */
typealias ComposeFunction1 = (Any?) -> Any

typealias NodeFactory = () -> Any

typealias ComposeLambda3 = (Any?, Any?, Any?) -> Any?
