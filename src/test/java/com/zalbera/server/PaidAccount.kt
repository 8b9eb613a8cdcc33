package com.zalbera.server

/** Test side only: the stand-in's account with this mail becomes paid (its HTTP API never does that). */
fun StandInServer.markPaid(mail: String) = synchronized(store) { store.byMail(mail)!!.premium = true }
