package com.renberia.app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The fragment of type T that this manager already holds, e.g. one it restored after a
 * recreation, or else a new one from create.
 */
inline fun <reified T : Fragment> FragmentManager.findOrCreate(create: () -> T): T =
    fragments.filterIsInstance<T>().firstOrNull() ?: create()
