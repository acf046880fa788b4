// Stand-in for Cicerone's Back command (navigation library, not served).
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
