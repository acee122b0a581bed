/*
 * Creates ViewModels by class, with or without creation extras.
 */
package com.ralterel.sdk;

public interface ViewModelFactory {
    ViewModel create(Class modelClass);

    ViewModel createWithExtras(Class modelClass, CreationExtras extras);
}
