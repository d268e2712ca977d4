package welmeren;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds no machine state of its own; instructionLog and brief keep only the text of the most
 * recent execute call and are overwritten each time.
 */
public class ALU {

    public String instructionLog;
    public String brief;

    /**
     * executes instruction pointed to by PC
     * in this specific VM, also is responsible for
     * incrementing the PC.
     * 
     * @param store
     * @return true if program finishes
     */
    public boolean execute(Store store) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStamp = dateFormat.format(new Date()) + ":\t";
        // A two-byte instruction needs pc and pc+1, so any pc above 0xFE ends the run, resets pc
        // to 0 and reports the program as finished.
        if (store.pc > 0xfe) {
            instructionLog = timeStamp + ": Program counter overflow";
            brief = "PC overflow";
            store.pc = 0;
            return true;
        }
        // The instruction is 16 bits: the top nibble is the op, then R, S, T nibbles, and the low
        // byte doubles as an address or immediate. For example 0x5123 gives op 5, arg1 1, arg2 2,
        // arg3 3, addr 0x23.
        int instruction = fetch(store);
        OP op = OP.get(instruction >> 12);
        int arg1 = (instruction & 0x0f00) >> 8;
        int arg2 = (instruction & 0x00f0) >> 4;
        int arg3 = instruction & 0x000f;
        int addr = (instruction & 0xff);
        switch (op) {
            case NOOP:
                instructionLog = String.format(timeStamp + ": NOOP PC: %02X", store.pc);
                brief = String.format("NOOP@%02X", store.pc);
                break;
            case LOAD:
                // The log is built before the write, so it shows the memory value that is about to
                // be loaded.
                instructionLog = String.format(timeStamp + ": LOAD R%#X <- %02X (%02X) PC: %02X", arg1, addr, store.memory[addr], store.pc);
                brief = String.format("LOAD R%#X %02X@%02X", arg1, addr, store.pc);
                store.register[arg1] = store.memory[addr];
                break;
            case SETR:
                instructionLog = String.format(timeStamp + ": SETR R%#X <- %02X PC: %02X", arg1, addr, store.pc);
                brief = String.format("SETR R%#X %02X@%02X", arg1, addr, store.pc);
                store.register[arg1] = addr;
                break;
            case STOR:
                instructionLog = String.format(timeStamp + ": STOR R%#X -> %02X PC: %02X", arg1, addr, store.pc);
                brief = String.format("STOR R%#X %02X@%02X", arg1, addr, store.pc);
                store.memory[addr] = store.register[arg1];
                break;
            case MOVE:
                instructionLog = String.format(timeStamp + ": MOVE R%#X(%02X) -> R%#X PC: %02X", arg2, store.register[arg2], arg3, store.pc);
                brief = String.format("MOVE R%#X->R%#X@%02X", arg2, arg3, store.pc);
                store.register[arg3] = store.register[arg2];
                break;
            case ADD:
                // The sum wraps modulo 256, e.g. 0xF0 + 0x20 = 0x110, which stores 0x10. The log
                // is built after the write, so when the destination is also a source the logged
                // source is the new value.
                store.register[arg1] = 0xff & (store.register[arg2] + store.register[arg3]);
                instructionLog = String.format(timeStamp + ": ADD R%#X(%02X) + R%#X(%02X) -> R%#X(%02X) PC: %02X", arg2, store.register[arg2], arg3, store.register[arg3], arg1, store.register[arg1], store.pc);
                brief = String.format("ADD R%#X+R%#X->R%#X@%02X", arg2, arg3, arg1, store.pc);
                break;
            case ADDF:
                // The exception leaves execute before the increment, so pc still points at this
                // instruction.
                throw new UnsupportedOperationException("Floating point arithmetic is not implemented in this version.\n"
                        + "Likely never will be.");
            case OR:
                store.register[arg1] = 0xff & (store.register[arg2] | store.register[arg3]);
                instructionLog = String.format(timeStamp + ": OR R%#X(%02X) R%#X(%02X) -> R%#X(%02X) PC: %02X", arg2, store.register[arg2], arg3, store.register[arg3], arg1, store.register[arg1], store.pc);
                brief = String.format("OR R%#X R%#X->R%#X@%02X", arg2, arg3, arg1, store.pc);
                break;
            case AND:
                store.register[arg1] = 0xff & (store.register[arg2] & store.register[arg3]);
                instructionLog = String.format(timeStamp + ": AND R%#X(%02X) R%#X(%02X) -> R%#X(%02X) PC: %02X", arg2, store.register[arg2], arg3, store.register[arg3], arg1, store.register[arg1], store.pc);
                brief = String.format("AND R%#X R%#X->R%#X@%02X", arg2, arg3, arg1, store.pc);
                break;
            case XOR:
                store.register[arg1] = 0xff & (store.register[arg2] ^ store.register[arg3]);
                instructionLog = String.format(timeStamp + ": XOR R%#X(%02X) R%#X(%02X) -> R%#X(%02X) PC: %02X", arg2, store.register[arg2], arg3, store.register[arg3], arg1, store.register[arg1], store.pc);
                brief = String.format("XOR R%#X R%#X->R%#X@%02X", arg2, arg3, arg1, store.pc);
                break;
            case ROT:
                // The old value is kept only for the log. A count of 0 leaves the register
                // unchanged, and 8 rotations restore it.
                int rArg1 = store.register[arg1];
                for (int i = 0; i < arg3; i++) {
                    store.register[arg1] = rotRightByte(store.register[arg1]);
                }
                instructionLog = String.format(timeStamp + ": ROT R%#X(%02X) x %#X ->  R%#X(%02X) PC: %02X", arg1, rArg1, arg3, arg1, store.register[arg1], store.pc);
                brief = String.format("ROT R%#X %#X@%02X", arg1, arg3, store.pc);
                break;
            case JEQ:
                instructionLog = String.format(timeStamp + ": JUMP R%#X(%02X) EQ (%02X) %02X PC: %02X", arg1, store.register[arg1], store.register[0], addr, store.pc);
                brief = String.format("JEQ R%#X %02X@%02X", arg1, addr, store.pc);
                // Only register 0 is the comparison value. A taken jump sets pc to addr exactly.
                if (store.register[arg1] == store.register[0]) {
                    store.pc = addr;
                    return false;//jump target set, skip the increment
                }
                break;
            case HLT:
                instructionLog = String.format(timeStamp + ": HLT PC: %02X", store.pc);
                brief = String.format("HLT@%02X", store.pc);
                // Returns without the increment, so pc stays on the HLT instruction.
                return true;
            case SHL:
                int lArg1shift = store.register[arg1];
                int msb = store.register[arg1] & 0x80;
                int shift = store.register[arg1] << arg3;
                // Bit 7 keeps its value and only bits 0-6 take the shifted bits, e.g. 0x81 << 1 =
                // 0x102 stores 0x82, and 0x41 << 1 = 0x82 stores 0x02.
                store.register[arg1] = (shift & 0x7f) | msb;
                instructionLog = String.format(timeStamp + ": SHL R%#X(%02X) %#X (%02X) PC: %02X", arg1, lArg1shift, arg3, store.register[arg1], store.pc);
                brief = String.format("SHL R%#X %#X@%02X", arg1, arg3, store.pc);
                break;
            case SHR:
                int rArg1shift = store.register[arg1];
                int rmsb = store.register[arg1] & 0x80;
                // -rmsb sets every bit above bit 7 when the MSB is set, so >> copies the MSB into
                // each hole, e.g. 0x81 >> 1 = 0xC0 and 0x84 >> 2 = 0xE1.
                int rshift = (store.register[arg1] | -rmsb) >> arg3;
                store.register[arg1] = rshift & 0xff;
                instructionLog = String.format(timeStamp + ": SHR R%#X(%02X) %#X (%02X) PC: %02X", arg1, rArg1shift, arg3, store.register[arg1], store.pc);
                brief = String.format("SHR R%#X %#X@%02X", arg1, arg3, store.pc);
                break;
            default:
                // Any op without its own case behaves like NOOP and just advances the PC.
                break;
        }
        // Each instruction takes two bytes. From 0xFE this gives 0x100, which the overflow check
        // catches on the next call.
        store.pc += 2;
        return false;
    }

    /**
     * rotates a byte one bit to the right,
     * the lowest bit wraps around into bit 7
     * @param bytevalue byte to rotate
     * @return rotated byte
     */
    private int rotRightByte(int bytevalue) {

        // Expects a value in 0..255, since higher bits would shift down into the byte. Example:
        // 0x03 becomes 0x81.
        int highBit = (1 & bytevalue) << 7;
        return (bytevalue >> 1) | highBit;
    }

    /**
     * fetches an instruction from memory by memory contents from pc->pc+1
     * uses two bytes from memory
     * @param store holds the memory and the program counter
     * @return the instruction as an integer
     */
    private int fetch(Store store) {
        // memory[pc] is the high byte (op and R) and memory[pc+1] the low byte, e.g. 0x21, 0x3A
        // gives 0x213A. Only the second byte is masked, so the result fits 16 bits only while
        // memory[pc] is at most 0xFF.
        int op = store.memory[store.pc];
        int operands = store.memory[store.pc + 1];
        return (op << 8) | operands & 0xff;
    }

}
