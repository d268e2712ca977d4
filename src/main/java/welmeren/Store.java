package welmeren;

/**
 * The machine state that ALU reads and writes: the program counter, 256 bytes of memory
 * (addresses 00-FF) and 16 registers (R0-RF). Each cell holds one byte, 0 to 0xFF, and all start
 * at 0.
 */
public class Store {

    public int pc;
    public int[] memory = new int[256];
    public int[] register = new int[16];
}
