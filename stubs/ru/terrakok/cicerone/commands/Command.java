// Stand-in for Cicerone's navigation command (navigation library, not served).
package ru.terrakok.cicerone.commands;

public interface Command {
}
