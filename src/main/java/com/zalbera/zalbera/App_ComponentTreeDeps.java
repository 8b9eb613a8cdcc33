/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.zalbera.zalbera;

class App_ComponentTreeDeps {
}
