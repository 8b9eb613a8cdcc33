/*
 * Studio state singleton, built without StudioVMState's song argument.
 */
package com.zalbera.zalbera.viewmodels

object GoToStudioView : StudioVMState()
